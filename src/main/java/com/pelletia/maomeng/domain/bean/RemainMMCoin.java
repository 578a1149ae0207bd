/*
 * Holds an mmcoin balance as a double and a notice String.
 */
package com.pelletia.maomeng.domain.bean;

public class RemainMMCoin {
    /**
     * A double, so decimal amounts are binary approximations. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so exact comparisons or displayed sums may need rounding.
     */
    private double mmcoin;
    private String notice;

    public double getMmcoin() {
        return mmcoin;
    }

    public String getNotice() {
        return notice;
    }

    public void setMmcoin(double mmcoin) {
        this.mmcoin = mmcoin;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
