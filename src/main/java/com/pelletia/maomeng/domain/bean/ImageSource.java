/*
 * Wraps one image URL for a news item; News keeps a list of these in its images field.
 */
package com.pelletia.maomeng.domain.bean;

import java.io.Serializable;

/**
 * 资讯图片
 */
public class ImageSource implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
