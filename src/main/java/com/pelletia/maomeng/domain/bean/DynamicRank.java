/*
 * Holds one row of a ranking, with a position, member identity, level, a summed value with its
 * unit and several display strings, through plain accessors with no logic. rank and calculateSum
 * are ints set from outside, and the class neither sorts rows nor checks that rank values are
 * unique or consecutive.
 */
package com.pelletia.maomeng.domain.bean;

public class DynamicRank {
    private String avatar;
    /**
     * calculateSum and calculateUnit are stored separately and never joined here, so a display
     * such as a sum of 120 followed by its unit is built by the caller.
     */
    private int calculateSum;
    private String calculateUnit;
    /**
     * cat is a String in this class, while CollectAnchor and Fans store it as a long.
     */
    private String cat;
    private String isAnchor;
    /**
     * A plain int with no bounds, so it reads as 0 if never set.
     */
    private int lv;
    private String markUrl;
    private String memberId;
    private String nickname;
    private int rank;
    private String sex;

    public String getAvatar() {
        return this.avatar;
    }

    public int getCalculateSum() {
        return this.calculateSum;
    }

    public String getCalculateUnit() {
        return this.calculateUnit;
    }

    public String getCat() {
        return this.cat;
    }

    public String getIsAnchor() {
        return this.isAnchor;
    }

    public int getLv() {
        return this.lv;
    }

    public String getMarkUrl() {
        return this.markUrl;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getRank() {
        return this.rank;
    }

    public String getSex() {
        return this.sex;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCalculateSum(int calculateSum) {
        this.calculateSum = calculateSum;
    }

    public void setCalculateUnit(String calculateUnit) {
        this.calculateUnit = calculateUnit;
    }

    public void setCat(String cat) {
        this.cat = cat;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
