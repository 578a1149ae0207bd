/*
 * Carries a competitor's profile: an introduction, a picture, one video's title and URL, and a
 * failReason, all plain strings with getters and setters.
 */
package com.pelletia.maomeng.domain.bean;

public class CompetitorInfoBean {
    private String introduce;
    private String picture;
    private String videoTitle;
    /**
     * videoTitle and videoUrl describe a single video; the bean holds no list of videos.
     */
    private String videoUrl;
    private String failReason;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
