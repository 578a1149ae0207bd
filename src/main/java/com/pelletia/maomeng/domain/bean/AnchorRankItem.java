/*
 * Holds one entry of an anchor ranking: the anchor, their live room and cover data, school and
 * organisation, rank, and ranking period. It has plain getters and setters only.
 * AnchorRankRecyclerAdapter reads name, universityName, cat, type, anchorId, avatars and
 * avatarUrl.
 */
package com.pelletia.maomeng.domain.bean;

public class AnchorRankItem {
	/**
	 * A null or empty value makes the adapter treat the row as a placeholder with its details
	 * hidden.
	 */
	private String anchorId;
	/**
	 * The adapter appends a resize query to this URL before loading it.
	 */
	private String avatarUrl;
	/**
	 * One or more image URLs joined with '|'; the adapter splits them and shows up to three.
	 */
	private String avatars;
	/**
	 * The adapter shows this as the change text when type is day, week or month.
	 */
	private String cat;
	private String leancloudRoomId;
	private String liveCover;
	private String liveSquareCover;
	private String liveStatus;
	private String liveTitle;
	private String name;
	private String orgName;
	private int rank;
	private String roomId;
	private String screenType;
	/**
	 * When null, the adapter picks the flag image from the row position instead.
	 */
	private String type;//'day', 'week', 'month'
	private String universityName;

	public String getAnchorId() {
		return anchorId;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	
	public String getAvatars() {
		return avatars;
	}
	public String getCat() {
		return cat;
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
	public String getType() {
		return type;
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
	public void setAvatars(String avatars) {
		this.avatars = avatars;
	}
	public void setCat(String cat) {
		this.cat = cat;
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
	public void setType(String type) {
		this.type = type;
	}
	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}
}
