/*
 * Carries a user's header profile as a list of Serializable DataEntity records. Each record holds
 * identity, follower and level counters, live-room state, currency-like values, a bound RoomInfo
 * and a LevelInfoJson list. Two static helpers turn the text flags sex and isAnchor into booleans
 * by exact string comparison, and callers pass in the values read from a DataEntity. Several
 * yes/no values are kept as Strings while others are booleans, so each needs its own kind of
 * check.
 */
package com.pelletia.maomeng.domain.response;

import android.text.TextUtils;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.LevelInfoJson;
import com.pelletia.maomeng.domain.bean.RoomInfo;

import java.io.Serializable;
import java.util.List;

public class UserHeadInfoRes  extends NetResponseType{

    /**
     * A list rather than a single record. Callers index into it and must handle null or an empty
     * list before reading an entry.
     */
    private List<DataEntity> data;

    /**
     * Static and given the raw sex string. TextUtils.isEmpty returns false early for null or "",
     * then equals needs an exact, case-sensitive "M". For example, "M" gives true, while "m", "F",
     * null and "" give false.
     */
    public static boolean isMan(String sex) {
        return !TextUtils.isEmpty(sex) && sex.equals("M");
    }

    //是否是主播
    public static boolean isAnchor(String isAnchor) {
        // Same check as isMan but against "Y". So "Y" gives true, while "y", "N", " Y" or null
        // give false.
        return !TextUtils.isEmpty(isAnchor) && isAnchor.equals("Y");
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }
    /**
     * Instances can be written with Java serialization. Doing so also writes roomInfo and the
     * levelInfo list, so those objects must be serializable at runtime, or writeObject throws
     * NotSerializableException.
     */
    public static class DataEntity  implements Serializable {

        private String memberId;
        private String memberName;
        private String memberAvatar;
        /**
         * Raw text flag meant for the static isMan helper. DataEntity itself has no boolean sex
         * accessor.
         */
        private String sex;
        private String universityName;
        private String orgName;
        /**
         * attendNum and fansNum are primitive ints that read 0 when unset.
         */
        private int attendNum;
        private int fansNum;
        /**
         * The level values are independent longs, and no field is computed from another here. For
         * example, a maintainer must derive any remaining experience from levelExp and
         * nextLevelExp themselves.
         */
        private long levelExp;
        private long nextLevel;
        private long nextLevelExp;
        private int level;
        private String status;
        private String honor;
        private String markUrl;
        /**
         * Text flag meant for the static isAnchor helper, which treats only "Y" as true.
         */
        private String isAnchor;
        private String roomId;
        private String isLive;
        private String isWatch;
        /**
         * cat is a long, while remainCat, remainFish and catInfo are Strings. Values with similar
         * names therefore need different handling.
         */
        private long cat;
        private String remainCat;
        private long exp;
        private String catInfo;
        private String remainFish;
        private String isYcCompetitor;
        /**
         * attend and black are primitive booleans defaulting to false. A missing value reads the
         * same as false.
         */
        private boolean attend;
        private int videoNums;
        private boolean black;

        /**
         * The roomInfo field is declared just below these accessors, which Java allows. It is null
         * until setRoomInfo is called.
         */
        public RoomInfo getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(RoomInfo roomInfo) {
            this.roomInfo = roomInfo;
        }

        //房间绑定信息
        private RoomInfo roomInfo;

        /**
         * Reads the openPush field declared below. A primitive boolean, it is false unless set.
         */
        public boolean isOpenPush() {
            return openPush;
        }

        public void setOpenPush(boolean openPush) {
            this.openPush = openPush;
        }

        //是否开启提醒
        private boolean openPush;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberAvatar() {
            return memberAvatar;
        }

        public void setMemberAvatar(String memberAvatar) {
            this.memberAvatar = memberAvatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getAttendNum() {
            return attendNum;
        }

        public void setAttendNum(int attendNum) {
            this.attendNum = attendNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public long getLevelExp() {
            return levelExp;
        }

        public void setLevelExp(long levelExp) {
            this.levelExp = levelExp;
        }

        public long getNextLevel() {
            return nextLevel;
        }

        public void setNextLevel(long nextLevel) {
            this.nextLevel = nextLevel;
        }

        public long getNextLevelExp() {
            return nextLevelExp;
        }

        public void setNextLevelExp(long nextLevelExp) {
            this.nextLevelExp = nextLevelExp;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public String getMarkUrl() {
            return markUrl;
        }

        public void setMarkUrl(String markUrl) {
            this.markUrl = markUrl;
        }

        public String getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(String isAnchor) {
            this.isAnchor = isAnchor;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getIsLive() {
            return isLive;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public String getIsWatch() {
            return isWatch;
        }

        public void setIsWatch(String isWatch) {
            this.isWatch = isWatch;
        }

        public long getCat() {
            return cat;
        }

        public void setCat(long cat) {
            this.cat = cat;
        }

        /**
         * Returned as text, so arithmetic needs parsing first. Long.parseLong throws on null or
         * non-numeric text.
         */
        public String getRemainCat() {
            return remainCat;
        }

        public void setRemainCat(String remainCat) {
            this.remainCat = remainCat;
        }

        public long getExp() {
            return exp;
        }

        public void setExp(long exp) {
            this.exp = exp;
        }

        public String getCatInfo() {
            return catInfo;
        }

        public void setCatInfo(String catInfo) {
            this.catInfo = catInfo;
        }

        /**
         * Also text, unlike the long cat and exp fields. Parse it before doing any numeric use.
         */
        public String getRemainFish() {
            return remainFish;
        }

        public void setRemainFish(String remainFish) {
            this.remainFish = remainFish;
        }

        public String getIsYcCompetitor() {
            return isYcCompetitor;
        }

        public void setIsYcCompetitor(String isYcCompetitor) {
            this.isYcCompetitor = isYcCompetitor;
        }

        /**
         * Accessor for the attend field. Under JavaBean naming the pair isAttend and setAttend
         * maps to a property called attend.
         */
        public boolean isAttend() {
            return attend;
        }

        public void setAttend(boolean attend) {
            this.attend = attend;
        }

        public int getVideoNums() {
            return videoNums;
        }

        public void setVideoNums(int videoNums) {
            this.videoNums = videoNums;
        }

        public boolean isBlack() {
            return black;
        }

        public void setBlack(boolean black) {
            this.black = black;
        }
        /**
         * These two fields sit after the other accessors, which does not affect Java. Both are
         * null until set.
         */
        private String levelInfoHint;
        private List<LevelInfoJson> levelInfo;
        public String getLevelInfoHint() {
            return levelInfoHint;
        }

        public void setLevelInfoHint(String levelInfoHint) {
            this.levelInfoHint = levelInfoHint;
        }

        /**
         * The accessors are named LevelInfoJson while the field is levelInfo. Under JavaBean
         * naming this pair exposes a property called levelInfoJson.
         */
        public List<LevelInfoJson> getLevelInfoJson() {
            return levelInfo;
        }

        public void setLevelInfoJson(List<LevelInfoJson> levelInfo) {
            this.levelInfo = levelInfo;
        }

    }
}
