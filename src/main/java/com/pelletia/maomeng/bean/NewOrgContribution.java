package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class NewOrgContribution implements Serializable {
    public String name;
    public String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
