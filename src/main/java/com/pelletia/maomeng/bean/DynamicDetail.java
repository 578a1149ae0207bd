/*
 * Holds one post in detail as 17 public String fields: its id, the sender's id, name and avatar,
 * the time, the picture and its size, the text, a status, a flag, the university and club names,
 * and counters. Every field has a setter, but orderby and good_user have no getter and are read
 * through the public field. Counts and sizes arrive as text, so callers parse them, and
 * Integer.parseInt throws NumberFormatException on a null or non-numeric value.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class DynamicDetail implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; changing the
     * members breaks deserialization of copies serialized before.
     */
    public String id;
    public String sender;
    public String sendername;
    public String senderavatar;
    public String created;
    public String orderby;
    public String pic;
    public String content;
    public String status;
    /**
     * A flag kept as text; its allowed values aren't defined here, so compare the exact string.
     */
    public String is_has_good;
    /**
     * Width and height are text; parsed "600" and "400" divided as ints give 1, not 1.5, unless
     * one side is cast to double.
     */
    public String pic_width;
    public String pic_height;
    public String university;
    public String org_name;
    /**
     * A counter kept as text; raising it means parsing, adding and writing it back, e.g. "4"
     * becomes "5".
     */
    public String goods_count;
    public String good_user;
    public String comment_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIs_has_good() {
        return is_has_good;
    }

    public void setIs_has_good(String is_has_good) {
        this.is_has_good = is_has_good;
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

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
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

}
