/*
 * Holds one member of a club as ten Strings: the club and user ids, role, join time, nickname,
 * avatar, gender, university and two further values. Every field has a setter; receive and
 * orderbyfirst have no getter and are read through the public field.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class FansMember implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; changing the
     * members breaks deserialization of copies serialized before.
     */
    public String org_id;
    public String uid;
    /**
     * A role kept as text; its allowed values aren't defined here, so compare the exact string.
     */
    public String admin;
    /**
     * A time as text; order members by the parsed value, since string order puts "10" before "9".
     */
    public String created;
    public String receive;
    public String nickname;
    public String orderbyfirst;
    public String avatar;
    public String gender;
    public String university;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderbyfirst(String orderbyfirst) {
        this.orderbyfirst = orderbyfirst;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

}
