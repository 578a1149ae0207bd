package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class Store implements Serializable {
    public String shop_url;
    public String shop_name;
    public String notice;
    public String logo;

    public String getShop_url() {
        return shop_url;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getNotice() {
        return notice;
    }

    public String getLogo() {
        return logo;
    }

}
