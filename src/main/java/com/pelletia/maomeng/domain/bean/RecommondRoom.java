/*
 * Holds one live-room entry: anchor avatar, id and name, two room ids, two covers, live status,
 * people count, screen type and uv. Its fields are those of RecommendRoom.DataEntity without
 * liveUrl. The two classes share no type, so moving data between them means copying each field.
 */
package com.pelletia.maomeng.domain.bean;

public class RecommondRoom {

    private String anchorAvatar;
    /**
     * anchorId, roomId and leancloudRoomId are independent Strings. Nothing here checks that they
     * refer to the same room or anchor.
     */
    private String anchorId;
    private String anchorName;
    private String leancloudRoomId;
    private String liveCover;
    private String liveSquareCover;
    /**
     * liveStatus is a free String with no fixed set of values checked here.
     */
    private String liveStatus;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int peopleCount;//直播间的人数
    private String roomId;
    private String screenType;
    /**
     * Kept as a String while peopleCount is an int. Any numeric use of this value needs parsing by
     * the caller.
     */
    private String uv;//直播间的人气


    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getLeancloudRoomId() {
        return leancloudRoomId;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getLiveSquareCover() {
        return liveSquareCover;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getUv() {
        return uv;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setLeancloudRoomId(String leancloudRoomId) {
        this.leancloudRoomId = leancloudRoomId;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setLiveSquareCover(String liveSquareCover) {
        this.liveSquareCover = liveSquareCover;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }
}
