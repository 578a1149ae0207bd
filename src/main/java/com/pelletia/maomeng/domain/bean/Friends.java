/*
 * Holds one friend entry as plain mutable fields, each with a getter and a setter and no logic of
 * its own. Nothing is validated or defaulted, so every field reads null until its setter is
 * called.
 */
package com.pelletia.maomeng.domain.bean;

public class Friends {
	private String memberId;
	private String nickname;
	private String avatarUrl;
	private String sex;
	private String status;
	/**
	 * isAnchor, isLive and isWatch are Strings rather than booleans, so callers compare their
	 * text, and an unset flag is null rather than false.
	 */
	private String isAnchor;
	/**
	 * This is the only nested object here and nothing in this class creates one, so a caller
	 * reading room details must check getRoomInfo() for null first.
	 */
	private RoomInfo roomInfo;
	private String type;
	private String markUrl;
	private String isLive;
	private String orgName;
	private String universityName;
	private String isWatch;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getIsAnchor() {
		return isAnchor;
	}

	public String getIsLive() {
		return isLive;
	}

	public String getIsWatch() {
		return isWatch;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOrgName() {
		return orgName;
	}

	public RoomInfo getRoomInfo() {
		return roomInfo;
	}

	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getUniversityName() {
		return universityName;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setIsAnchor(String isAnchor) {
		this.isAnchor = isAnchor;
	}

	public void setIsLive(String isLive) {
		this.isLive = isLive;
	}

	public void setIsWatch(String isWatch) {
		this.isWatch = isWatch;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setRoomInfo(RoomInfo roomInfo) {
		this.roomInfo = roomInfo;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}
}
