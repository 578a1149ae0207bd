/*
 * Holds one goods item: name and type as text, and num and needNum as ints, each with a getter and
 * setter.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class GoodsEntity implements Serializable {
    public String name;
    /**
     * Primitive, like needNum, so an absent value reads as 0, the same as a real zero.
     */
    public int num;
    public String type;
    public int needNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNeedNum() {
        return needNum;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

}
