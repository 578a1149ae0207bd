/*
 * Carries one entry's anchor, room, picture and display fields, all as Strings behind plain
 * getters and setters with no validation; any field left unset reads back as null.
 */
package com.pelletia.maomeng.domain.bean;

public class OfficialColumnsItem {
	
	private String anchorAvatar;
	
	private String anchorId;
	
	/**
	 * Kept apart from roomId; nothing in this class derives one id from the other.
	 */
	private String leancloudRoomId;
	
	/**
	 * Live state as a String; callers compare its text, and null means it was never set.
	 */
	private String liveStatus;
	
	private String picture;
	
	private String roomId;
	
	/**
	 * A String, so the orientation choice in the note is compared as text rather than as an enum.
	 */
	private String screenType; //横版、竖版 
	
	private String title;
	
	private String type;

	public String getAnchorAvatar() {
		return anchorAvatar;
	}

	public String getAnchorId() {
		return anchorId;
	}

	public String getLeancloudRoomId() {
		return leancloudRoomId;
	}

	public String getLiveStatus() {
		return liveStatus;
	}

	public String getPicture() {
		return picture;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getScreenType() {
		return screenType;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setAnchorAvatar(String anchorAvatar) {
		this.anchorAvatar = anchorAvatar;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}

	public void setLeancloudRoomId(String leancloudRoomId) {
		this.leancloudRoomId = leancloudRoomId;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

}
