/*
 * Describes a member found by a search: member id, nickname, avatar and mark image URLs, sex, and
 * a friendStatus code. All six fields are strings with plain getters and setters, and nothing here
 * checks their values.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 搜索到的会员，friendStatus: A/F/N/NA
 */
public class SearchFriend {
    private String memberId;
    private String nickname;
    private String avatarUrl;
    private String markUrl;
    private String sex;
    /**
     * Holds one of the short codes A, F, N or NA from the class comment, kept as text with no
     * check against that set.
     */
    private String friendStatus;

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

    public String getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }
}
