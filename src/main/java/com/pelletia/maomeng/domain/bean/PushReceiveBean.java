/*
 * Serializable holder for the fields of a custom push message: action, alert, anchor details, room
 * ids, cover images, screen type, sound, a channel and a time. Every field is a String except
 * time, which is a boxed Long. Accessors only read and write fields. Two getter/setter spellings
 * share the single screentype field.
 */
package com.pelletia.maomeng.domain.bean;

import java.io.Serializable;

/**
 * 自定义推送消息的解析实体类
 */
public class PushReceiveBean implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization match stored instances to this class. If
     * the value changes, data serialized under the old value fails to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2330056328546788499L;
    private String action;
    private String alert;
    private String anchoravatar;
    private String anchorid;
    private String anchorname;
    private String leancloudroomid;
    private String liveSquareCover;
    private String livecover;
    private String roomid;
    private String screentype;//是否为竖屏
    private String sound;//声音type
    /**
     * The accessors keep the leading underscore: get_channel and set_channel.
     */
    private String _channel;
    /**
     * A boxed Long, so it is null until set. Unboxing a null into a long throws
     * NullPointerException.
     */
    private Long time;

    /**
     * A static method that returns the constant. It is not a per-instance property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAction() {
        return action;
    }

    public String getAlert() {
        return alert;
    }

    public String getAnchoravatar() {
        return anchoravatar;
    }

    public String getAnchorid() {
        return anchorid;
    }

    public String getAnchorname() {
        return anchorname;
    }

    public String getLeancloudroomid() {
        return leancloudroomid;
    }

    public String getLiveSquareCover() {
        return liveSquareCover;
    }

    public String getLivecover() {
        return livecover;
    }

    public String getRoomid() {
        return roomid;
    }

    /**
     * getScreenType and getScreentype both return the same screentype field. setScreenType and
     * setScreentype both write it, so a value set through either spelling is seen through the
     * other.
     */
    public String getScreenType() {
        return screentype;
    }

    public String getScreentype() {
        return screentype;
    }

    public String getSound() {
        return sound;
    }

    public Long getTime() {
        return time;
    }

    public String get_channel() {
        return _channel;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setAnchoravatar(String anchoravatar) {
        this.anchoravatar = anchoravatar;
    }

    public void setAnchorid(String anchorid) {
        this.anchorid = anchorid;
    }

    public void setAnchorname(String anchorname) {
        this.anchorname = anchorname;
    }

    public void setLeancloudroomid(String leancloudroomid) {
        this.leancloudroomid = leancloudroomid;
    }

    public void setLiveSquareCover(String liveSquareCover) {
        this.liveSquareCover = liveSquareCover;
    }

    public void setLivecover(String livecover) {
        this.livecover = livecover;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setScreenType(String screentype) {
        this.screentype = screentype;
    }

    public void setScreentype(String screentype) {
        this.screentype = screentype;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void set_channel(String _channel) {
        this._channel = _channel;
    }
}
