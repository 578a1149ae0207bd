/*
 * One entry of the level description: a title, a note and an image string. Being Serializable,
 * entries can be put into an intent extra.
 */
package com.pelletia.maomeng.domain.bean;

import java.io.Serializable;

/**
 * 等级说明的一项
 */
public class LevelInfoJson implements Serializable {
    private String title;
    private String note;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
