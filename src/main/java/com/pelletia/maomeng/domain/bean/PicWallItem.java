/*
 * Holds one picture entry for the photo wall: comment and praise counts, cover picture address and
 * ratio, member and org names, photo id and title, and two flags. Each field has one plain getter
 * and setter. No method checks, converts or combines values. A field that is never set keeps the
 * Java default of 0, false or null.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 描述：写真墙图片列表的单个Bean
 */
public class PicWallItem   {
    /**
     * A primitive int, so it reads 0 until setCommentCount runs. An absent count cannot be told
     * apart from a real zero.
     */
    private int commentCount;
    private String coverPicUrl;
    /**
     * The ratio is kept as text and nothing here parses it. A caller that needs a number must
     * parse it and handle null or malformed text itself.
     */
    private String coverRatio;
    private String memberName;
    private String orgName;
    private String photoId;//图片的id
    private String photoTitle;//图片标题
    /**
     * Read through isPraise rather than getPraise, because the field is a primitive boolean. It
     * starts false.
     */
    private boolean praise;
    /**
     * A primitive int, independent of the praise flag. Setting one never updates the other.
     */
    private int praiseCount;//点赞数
    private boolean wo;

    public int getCommentCount() {
        return commentCount;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getCoverRatio() {
        return coverRatio;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getPhotoTitle() {
        return photoTitle;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public boolean isWo() {
        return wo;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public void setCoverRatio(String coverRatio) {
        this.coverRatio = coverRatio;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setPhotoTitle(String photoTitle) {
        this.photoTitle = photoTitle;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setWo(boolean wo) {
        this.wo = wo;
    }
}
