package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class Sponsor implements Serializable {
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

}
