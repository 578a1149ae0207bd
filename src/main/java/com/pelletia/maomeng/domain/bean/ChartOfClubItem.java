/*
 * Pairs an activity type, held as text, with an int count that reads 0 until setActiveNum is
 * called. The class has no logic beyond direct field access.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 本社团活动统计单个item
 */

public class ChartOfClubItem {
    private int activeNum;
    private String activeType;

    public int getActiveNum() {
        return activeNum;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }
}
