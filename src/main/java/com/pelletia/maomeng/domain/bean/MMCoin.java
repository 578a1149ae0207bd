/*
 * Records one coin entry: a description, an amount held as a double so fractional values fit, and
 * a long time value. The class has no logic of its own.
 */
package com.pelletia.maomeng.domain.bean;

public class MMCoin {

    private String desc;
    private double mmcoin;
    private long time;

    public String getDesc() {
        return desc;
    }

    public double getMmcoin() {
        return mmcoin;
    }

    public long getTime() {
        return time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMmcoin(double mmcoin) {
        this.mmcoin = mmcoin;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
