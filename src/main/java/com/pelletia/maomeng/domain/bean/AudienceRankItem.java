/*
 * Describes one row of the audience ranking as mutable fields behind plain getters and setters,
 * with no logic between them.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 观众詹印象榜item
 */

public class AudienceRankItem {
    private String avatarUrl;
    /**
     * isAnchor is held as a String, not a boolean, so callers compare text instead of testing a
     * flag.
     */
    private String isAnchor;
    private int lv;
    private String markUrl;
    private String memberId;
    private String name;
    // 用户排名
    private int rank;
    /**
     * The send count is held as a String, not a number, so sorting or adding these values needs
     * parsing by the caller.
     */
    private String sendNum;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public int getLv() {
        return lv;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public String getSendNum() {
        return sendNum;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }
}
