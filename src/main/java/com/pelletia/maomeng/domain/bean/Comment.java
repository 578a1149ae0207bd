/*
 * Represents one comment entry, with author, reply target, content, praise and time fields, all
 * reached through plain getters and setters. The praise flag has two readers, getPraise and
 * isPraise, which return the same field.
 */
package com.pelletia.maomeng.domain.bean;

public class Comment {
    private String commentId;
    private String content;
    private String markUrl;
    private String memberAvatar;
    private String memberId;
    private String memberName;
    /**
     * An int count kept apart from the boolean praise; setPraise does not touch it, so the two
     * stay in step only if the caller updates both.
     */
    private int memberPraise;
    private boolean praise;
    /**
     * Null unless setReplyMemberName is called.
     */
    private String replyMemberName;
    private String sex;
    /**
     * Stored as a raw long; the class applies no unit or conversion to it.
     */
    private long time;

    public String getCommentId() {
        return this.commentId;
    }

    public String getContent() {
        return this.content;
    }

    public String getMarkUrl() {
        return this.markUrl;
    }

    public String getMemberAvatar() {
        return this.memberAvatar;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public String getMemberName() {
        return this.memberName;
    }

    public int getMemberPraise() {
        return this.memberPraise;
    }

    public boolean getPraise() {
        return this.praise;
    }

    public String getReplyMemberName() {
        return this.replyMemberName;
    }

    public String getSex() {
        return this.sex;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * Returns the same field as getPraise.
     */
    public boolean isPraise() {
        return this.praise;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPraise(int memberPraise) {
        this.memberPraise = memberPraise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setReplyMemberName(String replyMemberName) {
        this.replyMemberName = replyMemberName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
