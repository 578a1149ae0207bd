/*
 * Content to share: a title, body text, a picture and a link URL, all strings. It mirrors
 * ShareModel, which uses text and imageUrl where this class uses content and picture, so
 * converting between the two is a field-by-field copy.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 分享内容
 */
public class ShareEntity {
    private String title;
    private String content;
    private String picture;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
