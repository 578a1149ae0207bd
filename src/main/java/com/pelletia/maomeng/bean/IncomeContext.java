/*
 * Holds one income record as six String fields, each with a getter and setter: a time, the goods
 * name, count and type, a name and a type. The goodsName, goodsNum and goodsType keys are the same
 * as in ExpenseContext and Balances.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class IncomeContext implements Serializable {
    public String createTime;
    public String goodsName;
    /**
     * A count kept as text; totals need Integer.parseInt on each value, which throws
     * NumberFormatException on null.
     */
    public String goodsNum;
    public String goodsType;
    public String name;
    public String type;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
