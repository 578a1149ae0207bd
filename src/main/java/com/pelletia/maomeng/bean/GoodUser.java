package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class GoodUser implements Serializable {

    public String id;

    public GoodUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String name;

}
