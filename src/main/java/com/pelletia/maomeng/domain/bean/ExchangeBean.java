/*
 * Carries three values, num, rate and remainMmcoin, with plain accessors; it stores them as given
 * and computes nothing, so num is not derived from rate or the remaining balance.
 */
package com.pelletia.maomeng.domain.bean;

public class ExchangeBean {
    private long num;
    private int rate;
    private double remainMmcoin;

    public long getNum() {
        return this.num;
    }

    public int getRate() {
        return this.rate;
    }

    public double getRemainMmcoin() {
        return this.remainMmcoin;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRemainMmcoin(double remainMmcoin) {
        this.remainMmcoin = remainMmcoin;
    }
}
