/*
 * Holds a list of PrivilegeUserInfo records, each describing one member's privilege. A record
 * holds who has it (memberId, nickName, avatar, mark), its icon, type and status, and its time
 * span. The nested type is a static field holder with no logic, so start, expiry and valid days
 * are stored as given and never checked against each other.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

/**
 * 勋章列表
 */

public class PrivilegeUserInfoRes extends CommonResponse {


    private List<PrivilegeUserInfo> data;

    public List<PrivilegeUserInfo> getData() {
        return data;
    }

    public void setData(List<PrivilegeUserInfo> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances need no enclosing response object.
     */
    public static class PrivilegeUserInfo {

        private String avatalUrl;
        /**
         * expiryTime and startTime are longs that default to 0 when unset. Nothing here derives
         * one from the other or from validDays, so a caller that needs the remaining span must
         * work it out itself.
         */
        private long expiryTime;
        private String id;
        private String markUrl;
        private String memberId;
        private String nickName;
        private String privilegeIcon;
        private long startTime;
        /**
         * status and type are free text, so callers compare string values, and null means never
         * set.
         */
        private String status;
        private String type;
        /**
         * validDays is an int that defaults to 0 when unset.
         */
        private int validDays;

        /**
         * The accessor pair follows the field's spelling avatalUrl, so bean-style mapping reads
         * and writes a property with that exact name.
         */
        public String getAvatalUrl() {
            return avatalUrl;
        }

        public void setAvatalUrl(String avatalUrl) {
            this.avatalUrl = avatalUrl;
        }

        public long getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(long expiryTime) {
            this.expiryTime = expiryTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMarkUrl() {
            return markUrl;
        }

        public void setMarkUrl(String markUrl) {
            this.markUrl = markUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPrivilegeIcon() {
            return privilegeIcon;
        }

        public void setPrivilegeIcon(String privilegeIcon) {
            this.privilegeIcon = privilegeIcon;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }
    }
}
