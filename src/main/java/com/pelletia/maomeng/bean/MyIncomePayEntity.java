package com.pelletia.maomeng.bean;

import java.io.Serializable;
import java.util.*;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class MyIncomePayEntity implements Serializable {
    public String time;
    public List<MyIncomePayChildEntity> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<MyIncomePayChildEntity> getList() {
        return list;
    }

    public void setList(List<MyIncomePayChildEntity> list) {
        this.list = list;
    }

}
