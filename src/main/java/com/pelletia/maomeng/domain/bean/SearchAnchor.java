/*
 * Holds one anchor entry from a search, with 21 fields that are all Strings. These include
 * peopleCount and hasStopTime, which Room keeps as an int and a long. Each field has one getter
 * and one setter that store and return the value unchanged, with no parsing or checks. Compared
 * with Room it adds anchorSex and linkLiveUrl and lacks distance, anchorUrl and attend, so the
 * count and stop time need type conversion whenever values move between the two classes.
 */
package com.pelletia.maomeng.domain.bean;

public class SearchAnchor {

    private String anchorName;
    private String universityName;
    /**
     * Raw flag text; ShowItem.isAnchor treats any non-empty value other than "N" as true.
     */
    private String isAnchor;
    private String anchorAvatar;
    private String markUrl;
    private String screenType;
    private String uv;
    private String liveCover;
    private String liveSquareCover;
    private String liveTitle;
    /**
     * Text here, unlike the int in Room, so a missing count arrives as null rather than 0 and must
     * be parsed before any arithmetic.
     */
    private String peopleCount;
    private String anchorId;
    private String leancloudRoomId;
    private String liveStatus;
    private String roomId;
    private String liveUrl;
    /**
     * Text here, while Room keeps a field of the same name as a long. Parsing it with
     * Long.parseLong throws NumberFormatException on null, empty or non-digit text.
     */
    private String hasStopTime;
    /**
     * Present here and in RoomInfo but not in Room.
     */
    private String linkLiveUrl;
    private String orgName;
    /**
     * The only class in this package listing that carries the anchor's sex.
     */
    private String anchorSex;
    private String orgId;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getUv() {
        return uv;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public String getLiveSquareCover() {
        return liveSquareCover;
    }

    public void setLiveSquareCover(String liveSquareCover) {
        this.liveSquareCover = liveSquareCover;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(String peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getLeancloudRoomId() {
        return leancloudRoomId;
    }

    public void setLeancloudRoomId(String leancloudRoomId) {
        this.leancloudRoomId = leancloudRoomId;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getHasStopTime() {
        return hasStopTime;
    }

    public void setHasStopTime(String hasStopTime) {
        this.hasStopTime = hasStopTime;
    }

    public String getLinkLiveUrl() {
        return linkLiveUrl;
    }

    public void setLinkLiveUrl(String linkLiveUrl) {
        this.linkLiveUrl = linkLiveUrl;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAnchorSex() {
        return anchorSex;
    }

    public void setAnchorSex(String anchorSex) {
        this.anchorSex = anchorSex;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
