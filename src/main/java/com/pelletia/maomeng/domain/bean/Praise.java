/*
 * Holds three values as Strings: the praise count and two remaining balances. Nothing parses them,
 * so any arithmetic on them is left to the caller, including handling null.
 */
package com.pelletia.maomeng.domain.bean;

public class Praise {
    private String praiseCount;
    private String remainCatcoins;
    private String remainGolds;

    /**
     * The accessors for praiseCount are named getPraseCount and setPraseCount. Code that calls
     * them must use these exact names.
     */
    public String getPraseCount() {
        return praiseCount;
    }

    public String getRemainCatcoins() {
        return remainCatcoins;
    }

    public String getRemainGolds() {
        return remainGolds;
    }

    public void setPraseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setRemainCatcoins(String remainCatcoins) {
        this.remainCatcoins = remainCatcoins;
    }

    public void setRemainGolds(String remainGolds) {
        this.remainGolds = remainGolds;
    }
}
