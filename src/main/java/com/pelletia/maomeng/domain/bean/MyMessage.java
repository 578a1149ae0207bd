/*
 * Describes one stored message with title, content, action, time, avatar, and room, conversation
 * and anchor references, and maps it to the "MyMessage" table through the litesuits ORM @Table
 * annotation. Instances come from three constructors that fill different subsets of fields, and
 * setters can fill or change any field afterwards. toString prints only a subset of the fields.
 */
package com.pelletia.maomeng.domain.bean;

import com.litesuits.orm.db.annotation.Table;

/**
 * The table name the ORM uses for rows of this class; changing it points the class at a different
 * table.
 */
@Table("MyMessage")
public class MyMessage extends BaseModel {

    /**
     * A fixed serialization id; changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -3764509941512633099L;
    private String image;
    private String markUrl;
    private String title;
    private String content;
    private String action;
    /**
     * A boxed Long, so it may be null; unboxing a null time into a long throws
     * NullPointerException.
     */
    private Long time;
    private String avatar;
    private String sound;
    private String roomId;

    private String conversationId;
    private String anchorId;
    private String liveConver;
    private String liveSquareCover;
    private String screenType;

    /**
     * Leaves every field null.
     */
    public MyMessage() {
    }

    /**
     * Sets only the five core fields; sound, roomId, conversationId and the rest stay null.
     */
    public MyMessage(String title, String content, String action, Long time, String avatar) {
        this.title = title;
        this.content = content;
        this.action = action;
        this.time = time;
        this.avatar = avatar;
    }

    /**
     * All thirteen parameters except time are Strings, so swapping two of them compiles silently;
     * note that markUrl comes after anchorId rather than in field order. image is not a parameter
     * and can only be set through setImage.
     */
    public MyMessage(String title, String content, String action, Long time, String avatar, String sound, String roomId, String conversationId, String anchorId, String markUrl, String liveConver, String liveSquareCover, String screenType) {
        this.title = title;
        this.content = content;
        this.action = action;
        this.time = time;
        this.avatar = avatar;
        this.sound = sound;
        this.roomId = roomId;
        this.conversationId = conversationId;
        this.anchorId = anchorId;
        this.markUrl = markUrl;
        this.liveConver = liveConver;
        this.liveSquareCover = liveSquareCover;
        this.screenType = screenType;
    }

    /**
     * Static accessor for the serialization id; it is not a property of any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAction() {
        return action;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getImage() {
        return image;
    }

    public String getLiveConver() {
        return liveConver;
    }

    public String getLiveSquareCover() {
        return liveSquareCover;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getSound() {
        return sound;
    }

    public Long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLiveConver(String liveConver) {
        this.liveConver = liveConver;
    }

    public void setLiveSquareCover(String liveSquareCover) {
        this.liveSquareCover = liveSquareCover;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Leaves out image, markUrl, sound and liveSquareCover, and prints any null field as the
        // text null.
        return "MyMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", action='" + action + '\'' +
                ", time=" + time +
                ", avatar='" + avatar + '\'' +
                ", roomId='" + roomId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", anchorId='" + anchorId + '\'' +
                ", liveConver='" + liveConver + '\'' +
                ", screenType='" + screenType + '\'' +
                '}';
    }

}
