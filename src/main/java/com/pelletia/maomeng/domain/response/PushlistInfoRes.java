/*
 * Holds a list of Pushlist rows. Each row describes one friend by id, name, avatar, mark and
 * university, together with two per-friend String switches, isAllowPush and isAllowSee.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class PushlistInfoRes extends NetResponseType {

    private List<Pushlist> data;

    public List<Pushlist> getData() {
        return data;
    }

    public void setData(List<Pushlist> data) {
        this.data = data;
    }

    /**
     * Static nested field holder with no logic. Every field is a String and stays null when never
     * set.
     */
    public static class Pushlist{
        /**
         * friendid is written in lower case, and its accessors getFriendid and setFriendid follow
         * that spelling, so bean-style mapping uses the property name friendid.
         */
        private String friendid;
        /**
         * isAllowPush and isAllowSee are text flags. Callers compare their string values, and null
         * means the value was never set rather than false.
         */
        private String isAllowPush;
        private String isAllowSee;
        private String markUrl;
        private String memberAvatar;
        private String memberName;
        private String universityName;

        public String getFriendid() {
            return friendid;
        }

        public String getIsAllowPush() {
            return isAllowPush;
        }

        public String getIsAllowSee() {
            return isAllowSee;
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

        public String getUniversityName() {
            return universityName;
        }

        public void setFriendid(String friendid) {
            this.friendid = friendid;
        }

        public void setIsAllowPush(String isAllowPush) {
            this.isAllowPush = isAllowPush;
        }

        public void setIsAllowSee(String isAllowSee) {
            this.isAllowSee = isAllowSee;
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

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }
    }
}
