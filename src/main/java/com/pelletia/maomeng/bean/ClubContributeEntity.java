/*
 * Holds one club row with mixed field types, each field with a getter and setter pair. coin is a
 * primitive int that reads 0 until set, org_id a boxed Integer that stays null when unset, and
 * isChecked a boolean that starts false.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class ClubContributeEntity implements Serializable {
    public int coin;
    public String name;
    public String university;
    public String identificate_type;
    /**
     * Starts false; being public, it can change without going through setIsChecked.
     */
    public boolean isChecked;
    public String background_pic;
    public String thumb;
    /**
     * Boxed, so unboxing a null org_id into an int throws NullPointerException; test for null
     * before using it as a number.
     */
    public Integer org_id;
    public String admin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getIdentificate_type() {
        return identificate_type;
    }

    public void setIdentificate_type(String identificate_type) {
        this.identificate_type = identificate_type;
    }

    public String getBackground_pic() {
        return background_pic;
    }

    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getOrg_id() {
        return org_id;
    }

    public void setOrg_id(Integer org_id) {
        this.org_id = org_id;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

}
