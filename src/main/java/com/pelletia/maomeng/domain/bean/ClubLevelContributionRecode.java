/*
 * Holds one contribution record. The only constructor takes the member name and isNow, so the
 * class offers no no-argument way to build it.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 兴趣组的贡献的记录
 */

public class ClubLevelContributionRecode {
    private int expNum;
    /**
     * The "N" initialiser runs first, but the constructor always overwrites it with its isNow
     * argument, null included.
     */
    private String isNow = "N";
    private String memberName;
    /**
     * A boxed Long, so unlike expNum it stays null until setTime is called.
     */
    private Long time;

    public ClubLevelContributionRecode(String memberName, String isNow) {
        this.memberName = memberName;
        this.isNow = isNow;
    }

    public int getExpNum() {
        return expNum;
    }

    public String getIsNow() {
        return isNow;
    }

    public String getMemberName() {
        return memberName;
    }

    public Long getTime() {
        return time;
    }

    public void setExpNum(int expNum) {
        this.expNum = expNum;
    }

    public void setIsNow(String isNow) {
        this.isNow = isNow;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
