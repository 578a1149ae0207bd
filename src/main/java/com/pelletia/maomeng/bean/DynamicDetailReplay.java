/*
 * Holds one reply as 11 String fields: its own id, the parent_id and news_id it links to, the
 * replying user and the user replied to, the text, the time and a status. Every field has a
 * setter, but news_id and to_reply_uid have no getter and are read through the public field.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;

/**
 * Row of a server reply (old API); fields are named as the reply's keys.
 */
public class DynamicDetailReplay implements Serializable {
    public String id;
    /**
     * Only an id string; finding the reply it points to is up to the reader.
     */
    public String parent_id;
    public String news_id;
    public String reply_uid;
    public String reply_uid_name;
    /**
     * The replying user is held in the reply_uid fields and the user replied to in the to_reply_
     * fields; only the latter side carries an avatar.
     */
    public String to_reply_uid;
    public String to_reply_uid_name;
    public String to_reply_avatar;
    public String content;
    public String created;
    public String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(String reply_uid) {
        this.reply_uid = reply_uid;
    }

    public String getReply_uid_name() {
        return reply_uid_name;
    }

    public void setReply_uid_name(String reply_uid_name) {
        this.reply_uid_name = reply_uid_name;
    }

    public void setTo_reply_uid(String to_reply_uid) {
        this.to_reply_uid = to_reply_uid;
    }

    public String getTo_reply_uid_name() {
        return to_reply_uid_name;
    }

    public void setTo_reply_uid_name(String to_reply_uid_name) {
        this.to_reply_uid_name = to_reply_uid_name;
    }

    public String getTo_reply_avatar() {
        return to_reply_avatar;
    }

    public void setTo_reply_avatar(String to_reply_avatar) {
        this.to_reply_avatar = to_reply_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
