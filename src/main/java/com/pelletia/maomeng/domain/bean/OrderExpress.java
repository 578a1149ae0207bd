/*
 * One tracking step of an order's delivery: a description and its time, both strings.
 */
package com.pelletia.maomeng.domain.bean;

public class OrderExpress {
    private String desc;
    private String time;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
