/*
 * Holds one ranked entry as seven String fields, all with getters. id, ranking, name, num and
 * gender have setters, while imgurl and pst have none and are set through the public field.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class Contribution implements Serializable {
    public String id;
    /**
     * A String, so sorting by it compares text: "10" comes before "9" unless both are parsed to
     * numbers first.
     */
    public String ranking;
    public String name;
    public String num;
    public String gender;
    public String imgurl;
    public String pst;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPst() {
        return pst;
    }

}
