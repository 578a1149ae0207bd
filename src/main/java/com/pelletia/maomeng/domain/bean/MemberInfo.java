/*
 * Holds one member's profile and status as a mutable bean of private fields, each read and written
 * through a plain getter and setter with no checks or conversion. Most yes/no flags are kept as
 * String, while attend, black and ischeckin are boolean, so callers must compare the flag text
 * themselves. Two extra accessors, getIsLingGril/setIsLingGril and ischeckin(), share existing
 * fields rather than adding state. Until a setter runs, String fields are null, int fields 0 and
 * boolean fields false.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * The annotation only silences compiler and IDE warnings; it has no effect at runtime.
 */
@SuppressWarnings("ALL")
public class MemberInfo {

    /**
     * Status fields such as this one and realNameApplyStatus are free text; the class does not
     * limit them to any set of values.
     */
    private String anchorApplyStatus;
    private String anchorCat;
    private boolean attend;
    private int attendNum;
    /**
     * Defaults to false, so a bean whose setBlack was never called reads as not black.
     */
    private boolean black;
    private int fansNum;
    /**
     * Kept as text, unlike the int counts attendNum and fansNum; any arithmetic needs the caller
     * to parse it first.
     */
    private String friendNums;
    private String gpmUrl;
    /**
     * {"info":"", "img":[{"name":"黄金达人", "url":...},
     * { "name":"白银VIP", "url":...}]}
     */
    private String honor;
    /**
     * Holds a single int despite the plural name, and reads 0 when never set.
     */
    private int interestIds;
    /**
     * Like the other is* String fields, this flag is compared as text by callers;
     * MineInfoExtra.checkIs, for example, treats only the exact string "Y" as true.
     */
    private String isAnchor;
    private String isBandPhone;
    private String isCanUpdateName;
    private String isGpmOpen;
    /**
     * Backing field for two accessor pairs, getIsLinGirl/setIsLinGirl and
     * getIsLingGril/setIsLingGril, so whichever setter runs last decides what both getters return.
     */
    private String isLinGirl;
    private String isThirdChannel;
    /**
     * 是否打开了宝箱，Y打开，N关闭
     */
    private String isTreasureBoxOpen;
    private String isYcCompetitor;
    /**
     * Read by both getIscheckin() and ischeckin(); setIscheckin is its only writer.
     */
    private boolean ischeckin;
    private int level;
    private String liveSquareCover;
    private String markUrl;
    private String memberAvatar;
    private String memberName;
    private String orgName;
    private String phone;
    private String realNameApplyStatus;
    private String sex;
    private String shopOrderUrl;
    private String universityId;
    private String universityName;
    private String userCat;
    /**
     * Stored as text, so a value such as "1200" must be parsed before comparing or adding.
     */
    private String userGold;

    private String vipUrl;
    private String ycCompetitorStatus;

    public String getAnchorApplyStatus() {
        return anchorApplyStatus;
    }

    public String getAnchorCat() {
        return anchorCat;
    }

    public int getAttendNum() {
        return attendNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getFriendNums() {
        return friendNums;
    }

    public String getGpmUrl() {
        return gpmUrl;
    }

    public String getHonor() {
        return honor;
    }

    public int getInterestIds() {
        return interestIds;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public String getIsBandPhone() {
        return isBandPhone;
    }

    public String getIsCanUpdateName() {
        return isCanUpdateName;
    }

    public String getIsGpmOpen() {
        return isGpmOpen;
    }

    public String getIsLinGirl() {
        return isLinGirl;
    }

    /**
     * Returns the same isLinGirl field as getIsLinGirl, so the two getters can never disagree.
     */
    public String getIsLingGril() {
        // 控制霖妹妹
        return isLinGirl;
    }

    public String getIsThirdChannel() {
        // 用户渠道来源
        return isThirdChannel;
    }

    public String getIsTreasureBoxOpen() {
        return isTreasureBoxOpen;
    }

    public String getIsYcCompetitor() {
        return isYcCompetitor;
    }

    /**
     * Returns the same field as ischeckin(); the two names are interchangeable.
     */
    public boolean getIscheckin() {
        return ischeckin;
    }

    public int getLevel() {
        return level;
    }

    public String getLiveSquareCover() {
        return liveSquareCover;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealNameApplyStatus() {
        return realNameApplyStatus;
    }

    public String getSex() {
        return sex;
    }

    public String getShopOrderUrl() {
        return shopOrderUrl;
    }

    public String getUniversityId() {
        return universityId;
    }

    public String getUniversityName() {
        return universityName;
    }

    public String getUserCat() {
        return userCat;
    }

    public String getUserGold() {
        return userGold;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public String getYcCompetitorStatus() {
        return ycCompetitorStatus;
    }

    public boolean isAttend() {
        return attend;
    }

    public boolean isBlack() {
        return black;
    }

    /**
     * Second reader of ischeckin, giving the same result as getIscheckin().
     */
    public boolean ischeckin() {
        return ischeckin;
    }

    public void setAnchorApplyStatus(String anchorApplyStatus) {
        this.anchorApplyStatus = anchorApplyStatus;
    }

    public void setAnchorCat(String anchorCat) {
        this.anchorCat = anchorCat;
    }

    public void setAttend(boolean attend) {
        this.attend = attend;
    }

    public void setAttendNum(int attendNum) {
        this.attendNum = attendNum;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFriendNums(String friendNums) {
        this.friendNums = friendNums;
    }

    public void setGpmUrl(String gpmUrl) {
        this.gpmUrl = gpmUrl;
    }

    /**
     * Stores the honor text unchanged; nothing here parses or validates its JSON-shaped content.
     */
    public void setHonor(String honor) {
        this.honor = honor;
    }

    public void setInterestIds(int interestIds) {
        this.interestIds = interestIds;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsBandPhone(String isBandPhone) {
        this.isBandPhone = isBandPhone;
    }

    public void setIsCanUpdateName(String isCanUpdateName) {
        this.isCanUpdateName = isCanUpdateName;
    }

    public void setIsGpmOpen(String isGpmOpen) {
        this.isGpmOpen = isGpmOpen;
    }

    public void setIsLinGirl(String isLinGirl) {
        this.isLinGirl = isLinGirl;
    }

    /**
     * Writes isLinGirl, overwriting anything set through setIsLinGirl; for example
     * setIsLinGirl("Y") followed by setIsLingGril("N") leaves both getters returning "N".
     */
    public void setIsLingGril(String isLingGrilIsOpen) {
        this.isLinGirl = isLingGrilIsOpen;
    }

    public void setIsThirdChannel(String isThirdChannel) {
        this.isThirdChannel = isThirdChannel;
    }

    public void setIsTreasureBoxOpen(String isTreasureBoxOpen) {
        this.isTreasureBoxOpen = isTreasureBoxOpen;
    }

    public void setIsYcCompetitor(String isYcCompetitor) {
        this.isYcCompetitor = isYcCompetitor;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiveSquareCover(String liveSquareCover) {
        this.liveSquareCover = liveSquareCover;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealNameApplyStatus(String realNameApplyStatus) {
        this.realNameApplyStatus = realNameApplyStatus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShopOrderUrl(String shopOrderUrl) {
        this.shopOrderUrl = shopOrderUrl;
    }

    public void setUniversityId(String universityId) {
        this.universityId = universityId;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public void setUserCat(String userCat) {
        this.userCat = userCat;
    }

    public void setUserGold(String userGold) {
        this.userGold = userGold;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public void setYcCompetitorStatus(String ycCompetitorStatus) {
        this.ycCompetitorStatus = ycCompetitorStatus;
    }
}
