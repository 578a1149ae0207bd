/*
 * Holds one entry of the anchor listing as plain mutable state. Each private field has one getter
 * and one setter that read or write it directly, with no checks, conversion or derived values.
 * Nothing ties the fields together, so callers may fill them in any order. Any String field left
 * unset stays null. Flags such as live status and isAnchor are kept as text, so callers compare
 * strings rather than test booleans.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 发现主播
 */

public class AnchorFound {
	private String avatarUrl;
	private String cat;
	private String leancloudRoomId;
	private String liveCover;
	private String liveSquareCover;
	private String liveStatus;
	private String liveTitle;
	private int lv;
	private String markUrl;
	private String name;
	private String orgName;
	/**
	 * rank is a primitive int, so an entry never given a rank reads back as 0 rather than null,
	 * and an unset rank cannot be told apart from an explicit 0.
	 */
	private int rank;

	private String roomId;
	private String screenType;
	private String universityName;
	/**
	 * Kept as a String, not a boolean, and the class puts no limit on which values it holds.
	 */
	private String isAnchor;
	private String anchorId;

	/**
	 * Returns the stored value as is; it stays null until setAnchorId is called.
	 */
	public String getAnchorId() {
	    return anchorId;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getCat() {
		return cat;
	}

	public String getIsAnchor() {
		return isAnchor;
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

	public String getLiveTitle() {
		return liveTitle;
	}

	public int getLv() {
		return lv;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public String getName() {
		return name;
	}

	public String getOrgName() {
		return orgName;
	}

	public int getRank() {
		return rank;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getScreenType() {
		return screenType;
	}

	public String getUniversityName() {
		return universityName;
	}

	public void setAnchorId(String anchorId) {
	    this.anchorId = anchorId;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public void setIsAnchor(String isAnchor) {
		this.isAnchor = isAnchor;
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

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

}
