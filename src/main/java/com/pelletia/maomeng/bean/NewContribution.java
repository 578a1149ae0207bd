/*
 * Holds one entry as four public String fields, each with a getter and a setter that add no
 * checks.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class NewContribution implements Serializable {
    public String name;
    public String org_name;
    /**
     * num is a String, so String ordering puts "10" before "9". Parse it before comparing or
     * adding, and handle null.
     */
    public String num;
    public String university;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

}
