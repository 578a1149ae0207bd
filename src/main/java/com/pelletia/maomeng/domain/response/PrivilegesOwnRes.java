/*
 * Holds a list of PrivilegeOwn records, one per privilege a member owns. A record holds the owner
 * (memberId, nickName, avatar), the privilege's name, icon, type and status, and its time span.
 * The nested type is a static field holder with no logic, so start, expiry and valid days are
 * stored as given and never checked against each other.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

/**
 * 特权列表
 */

public class PrivilegesOwnRes extends CommonResponse {

    private List<PrivilegeOwn> data;

    public List<PrivilegeOwn> getData() {
        return data;
    }

    public void setData(List<PrivilegeOwn> data) {
        this.data = data;
    }


    /**
     * Static nested, so instances need no enclosing response. Unlike PrivilegeUserInfo it carries
     * privilegeName and has no markUrl field.
     */
    public static class PrivilegeOwn {

        private String avatalUrl;
        /**
         * expiryTime and startTime are longs that default to 0 when unset. Nothing here links them
         * to validDays, so any remaining-time figure must be computed by the caller.
         */
        private long expiryTime;
        private String id;
        private String memberId;
        private String nickName;
        private String privilegeIcon;
        /**
         * privilegeName is plain text and null when never set.
         */
        private String privilegeName;
        private long startTime;
        /**
         * status and type are text values that callers compare as strings.
         */
        private String status;
        private String type;
        /**
         * validDays is an int that defaults to 0 when absent.
         */
        private int validDays;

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

        public String getPrivilegeName() {
            return privilegeName;
        }

        public void setPrivilegeName(String privilegeName) {
            this.privilegeName = privilegeName;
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
