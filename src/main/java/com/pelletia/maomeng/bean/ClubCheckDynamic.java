/*
 * Holds one club post as 22 public String fields: the post and club ids, the sender's id, name and
 * avatar, the time, the text and picture with its size, a status, counters and the university.
 * Every field has a setter, but msgtype, is_owner, orderby, good_user, orderby_news_id and is_good
 * have no getter and are read through the public field. Counts, sizes, flags and times are all
 * text, so readers must parse them and handle null or non-numeric values themselves.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class ClubCheckDynamic implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a member makes copies serialized before the change fail to deserialize.
     */
    public String id;
    public String msgtype;
    public String org_id;
    public String org_name;
    public String is_owner;
    public String sender;
    public String sendername;
    public String senderavatar;
    public String created;
    public String orderby;
    public String pic;
    public String content;
    public String status;
    /**
     * Width and height are text; after parsing "600" and "400", dividing the two ints gives 1, not
     * 1.5, unless one side is cast to double first.
     */
    public String pic_width;
    public String pic_height;
    /**
     * A counter kept as text; Integer.parseInt throws NumberFormatException on null or non-numeric
     * text, and after a change the value is stored back as a String.
     */
    public String goods_count;
    public String good_user;
    public String comment_count;
    /**
     * A single String, not a list; any structure inside it is left to the reader to parse.
     */
    public String comments;
    public String orderby_news_id;
    public String university;
    public String is_good;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setIs_owner(String is_owner) {
        this.is_owner = is_owner;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getSenderavatar() {
        return senderavatar;
    }

    public void setSenderavatar(String senderavatar) {
        this.senderavatar = senderavatar;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPic_width() {
        return pic_width;
    }

    public void setPic_width(String pic_width) {
        this.pic_width = pic_width;
    }

    public String getPic_height() {
        return pic_height;
    }

    public void setPic_height(String pic_height) {
        this.pic_height = pic_height;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public void setGood_user(String good_user) {
        this.good_user = good_user;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setOrderby_news_id(String orderby_news_id) {
        this.orderby_news_id = orderby_news_id;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public void setIs_good(String is_good) {
        this.is_good = is_good;
    }

}
