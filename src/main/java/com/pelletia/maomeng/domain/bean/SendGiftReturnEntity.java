/*
 * Holds the two counts returned after sending a gift, stockNum and useNum, as ints that read 0
 * until set.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 发礼物返回
 */
public class SendGiftReturnEntity {

    private int stockNum;
    private int useNum;

    public int getStockNum() {
        return stockNum;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
}
