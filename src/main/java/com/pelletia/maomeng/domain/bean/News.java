/*
 * Holds one news item: the ids of the item and its member, a type, title and body, a source, a
 * cover image plus a list of ImageSource images, a video URL, a comment count and a creation time.
 * The class is Serializable and so is ImageSource, so a whole item, image list included, can go
 * into an intent extra as long as the list implementation is serializable.
 */
package com.pelletia.maomeng.domain.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯
 */
public class News implements Serializable {
    private String id;
    private String memberId;
    private String type;
    private String title;
    private String content;
    private String from;
    /**
     * A single image string beside the images list; the two are set independently.
     */
    private String image;
    private List<ImageSource> images;
    private String videoUrl;
    /**
     * Starts at 0 until set.
     */
    private int commentCount;
    /**
     * A long, wide enough for a millisecond timestamp; this class fixes no unit.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ImageSource> getImages() {
        return images;
    }

    public void setImages(List<ImageSource> images) {
        this.images = images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
