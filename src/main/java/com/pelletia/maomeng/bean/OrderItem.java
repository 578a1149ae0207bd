package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class OrderItem implements Serializable {
    public String amount;
    public String price;

    public String getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

}
