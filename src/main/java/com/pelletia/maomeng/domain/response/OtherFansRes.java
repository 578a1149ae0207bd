/*
 * Holds another user's fan list: an int dataCount and a list of DataEntity rows, each with seven
 * String fields describing one member.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class OtherFansRes extends NetResponseType {
    /**
     * Kept separate from data, so nothing here ties it to data.size(). It defaults to 0 when the
     * value is absent.
     */
    private int dataCount;
    private List<DataEntity> data;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }



    /**
     * Static nested, so an instance can be created without an OtherFansRes object. Every field is
     * a String and stays null when never set.
     */
    public static class DataEntity {
        /**
         * isAnchor is text rather than a boolean, so callers test it by comparing string values.
         */
        private String isAnchor;
        /**
         * markUrl and memberAvatar are held as plain text, and no format check is made here.
         */
        private String markUrl;
        private String memberAvatar;
        /**
         * memberId is a String, so ids must be compared with equals rather than ==.
         */
        private String memberId;
        private String memberName;
        private String orgName;
        private String universityName;

        public String getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(String isAnchor) {
            this.isAnchor = isAnchor;
        }

        public String getMarkUrl() {
            return markUrl;
        }

        public void setMarkUrl(String markUrl) {
            this.markUrl = markUrl;
        }

        public String getMemberAvatar() {
            return memberAvatar;
        }

        public void setMemberAvatar(String memberAvatar) {
            this.memberAvatar = memberAvatar;
        }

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

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }
    }
}
