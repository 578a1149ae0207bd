/*
 * Holds one entry as five public String fields with matching getters and setters. Every field
 * starts null and stays so until set, and Java serialization writes all five because none is
 * transient.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class MyFriendEntity implements Serializable {
    public String id;
    public String name;
    /**
     * gender is free text with no check, so getGender returns whatever value was stored,
     * unchanged.
     */
    public String gender;
    public String avatar;
    public String university;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

}
