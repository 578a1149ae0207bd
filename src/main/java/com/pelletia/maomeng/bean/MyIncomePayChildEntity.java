/*
 * Holds one record as seven public fields. createTime and num are ints that default to 0; the
 * other five are Strings that default to null.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class MyIncomePayChildEntity implements Serializable {
    public String actionType;
    public String coinType;
    /**
     * createTime is an int, so it cannot hold a value above 2147483647, and a record that never
     * sets it reads as 0.
     */
    public int createTime;
    public int num;
    public String orgId;
    public String org_name;
    public String university;

    /**
     * actionType and coinType have setters but no getters, so code that reads them must use the
     * public fields.
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

}
