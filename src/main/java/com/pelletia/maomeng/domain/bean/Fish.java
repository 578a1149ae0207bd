/*
 * Holds one record with a description, a gold amount, separate goldInfo text and a long time, each
 * stored as given through plain accessors.
 */
package com.pelletia.maomeng.domain.bean;

public class Fish {
    private String desc;
    /**
     * gold is an int and goldInfo a String; setting one does not update the other.
     */
    private int gold;
    private String goldInfo;
    private long time;

    public String getDesc() {
        return this.desc;
    }

    public int getGold() {
        return this.gold;
    }

    public String getGoldInfo() {
        return this.goldInfo;
    }

    public long getTime() {
        return this.time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setGoldInfo(String goldInfo) {
        this.goldInfo = goldInfo;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
