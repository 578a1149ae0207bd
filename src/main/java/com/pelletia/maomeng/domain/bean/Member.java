/*
 * Holds one member's profile values: id, name, avatar, university, organisation, sex, rank,
 * status, level, cat info and a mark url. Each has a plain getter and setter with no validation.
 */
package com.pelletia.maomeng.domain.bean;

@SuppressWarnings("unused")
public class Member {

    /**
     * memberId is a string, unlike the int id in LoginBack, so comparing the two needs a
     * conversion.
     */
    private String memberId;
    private String memberName;
    /**
     * isAnchor is text, as in the login classes, so it is compared as a string.
     */
    private String isAnchor;
    private String memberAvatar;
    private String universityName;
    /**
     * catInfo is one string, and any structure inside it is left to the reader.
     */
    private String catInfo;
    private String markUrl;
    /**
     * level is the only numeric field and defaults to 0. rank is text, so ordering members by rank
     * needs parsing first.
     */
    private int level;
    /**
     * status and sex have no fixed set of values here, and any string is accepted.
     */
    private String status;
    private String rank;
    private String orgName;
    private String sex;

    public String getCatInfo() {
        return catInfo;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public int getLevel() {
        return level;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRank() {
        return rank;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setCatInfo(String catInfo) {
        this.catInfo = catInfo;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
