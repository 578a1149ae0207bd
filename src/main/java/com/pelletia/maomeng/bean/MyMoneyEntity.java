package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class MyMoneyEntity implements Serializable {
    public int goldCoin;
    public String silverCoin;

    public int getGoldCoin() {
        return goldCoin;
    }

    public String getSilverCoin() {
        return silverCoin;
    }

}
