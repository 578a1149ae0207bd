/*
 * Response listing other members, one DataEntity each, in data on top of what CommonResponse
 * holds.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import java.util.List;

public class OtherFocusRes extends CommonResponse {
    /**
     * Null until set; getData returns this same list object, so a caller's changes to it are seen
     * by later readers.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /** 他人关注的一个会员 */
    public static class DataEntity {
        /**
         * Every member field is kept as a String, sex included, with no parsing or checking; each
         * stays null until its setter runs, so callers must allow for null before showing or
         * loading any of them.
         */
        private String memberId;
        private String nickname;
        private String avatarUrl;
        private String markUrl;
        private String sex;
        private String orgName;
        private String universityName;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getMarkUrl() {
            return markUrl;
        }

        public void setMarkUrl(String markUrl) {
            this.markUrl = markUrl;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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
