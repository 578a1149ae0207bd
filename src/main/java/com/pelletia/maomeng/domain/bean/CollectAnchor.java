/*
 * Holds one anchor entry's display data as private fields with paired getters and setters and no
 * logic. isAnchor and liveStatus are kept as Strings, so callers compare their text rather than
 * test a boolean, and a field never set is null rather than false.
 */
package com.pelletia.maomeng.domain.bean;

public class CollectAnchor {
    private String anchorAvatar;
    private String anchorId;
    private String anchorName;
    /**
     * A plain int count with no range check, so it reads as 0 until set.
     */
    private int attendPeopleCount;
    /**
     * cat is a long and catInfo is a separate String; setting one leaves the other unchanged, so
     * the class does not keep them consistent.
     */
    private long cat;
    private String catInfo;
    /**
     * Returned as a String through getIsAnchor, not as a boolean through an is-style accessor.
     */
    private String isAnchor;
    private String liveStatus;
    private String markUrl;
    private String orgName;
    private String universityName;

    public String getAnchorAvatar() {
        return this.anchorAvatar;
    }

    public String getAnchorId() {
        return this.anchorId;
    }

    public String getAnchorName() {
        return this.anchorName;
    }

    public int getAttendPeopleCount() {
        return this.attendPeopleCount;
    }

    public long getCat() {
        return this.cat;
    }

    public String getCatInfo() {
        return this.catInfo;
    }

    public String getIsAnchor() {
        return this.isAnchor;
    }

    public String getLiveStatus() {
        return this.liveStatus;
    }

    public String getMarkUrl() {
        return this.markUrl;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public String getUniversityName() {
        return this.universityName;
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

    public void setAttendPeopleCount(int attendPeopleCount) {
        this.attendPeopleCount = attendPeopleCount;
    }

    public void setCat(long cat) {
        this.cat = cat;
    }

    public void setCatInfo(String catInfo) {
        this.catInfo = catInfo;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }
}
