/*
 * Ties an Android View to a show window given by two long times. The getters and setters only
 * store values; nothing compares the times with the clock or with each other.
 */
package com.pelletia.maomeng.domain.bean;

import android.view.View;

/**
 * 描述：关于红包雨的时间信息和红包实体
 *
 */
public class RedWallet {
    /**
     * Plain longs, 0 until set. Nothing here checks their unit or that the start time comes before
     * the end time.
     */
    private long startShowTime;
    private long endShowTime;
    /**
     * Holds a strong reference to the View, and through it the View's Context. Both stay reachable
     * for as long as this object does.
     */
    private View   redWalletIv;


    public long getEndShowTime() {
        return endShowTime;
    }

    public View getRedWalletIv() {
        return redWalletIv;
    }

    public long getStartShowTime() {
        return startShowTime;
    }

    public void setEndShowTime(long endShowTime) {
        this.endShowTime = endShowTime;
    }

    public void setRedWalletIv(View redWalletIv) {
        this.redWalletIv = redWalletIv;
    }

    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
    }
}
