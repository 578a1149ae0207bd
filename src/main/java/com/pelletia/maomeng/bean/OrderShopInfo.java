package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class OrderShopInfo implements Serializable {
    public String shop_name;
    public String token;

    public String getShop_name() {
        return shop_name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
