/*
 * Holds one user's profile data, such as follow state, mute state, honors, level and gift totals,
 * as a mutable bean with plain getters and setters. Counts and the level are Strings, so callers
 * must parse them before doing arithmetic.
 */
package com.pelletia.maomeng.domain.bean;

public class OnlineDetail {

	private String attendNum;//关注数量 
	
	private String avatar;
	
	/**
	 * Compared as text: the three states in the note are the strings "-1", "0" and "1", and null
	 * is also possible when the field was never set.
	 */
	private String followStatus; // -1:未登录，0:未关注，1:已关注
	
	/**
	 * Primitive boolean, so it reads false, meaning not muted, until setGag runs; its getter is
	 * isGag().
	 */
	private boolean gag; // 禁言状态，true禁言中，false不是
	
	private String honorDessciptions;
	
	private String honorPicUrl;
	
	private String isAnchor;
	
	/**
	 * Level kept as a String rather than an int; parse it before comparing levels.
	 */
	private String lv;
	
	private String markUrl;
	
	private String memberid;
	
	private String nickname;
	
	/**
	 * A String count, so comparing it as text puts "9" after "10"; parse it first.
	 */
	private String sendNum; // 送出猫币数量 
	
	private String sex;
	
	private String universityName;

	public String getAttendNum() {
		return attendNum;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getFollowStatus() {
		return followStatus;
	}

	public String getHonorDessciptions() {
		return honorDessciptions;
	}

	public String getHonorPicUrl() {
		return honorPicUrl;
	}

	public String getIsAnchor() {
		return isAnchor;
	}

	public String getLv() {
		return lv;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public String getMemberid() {
		return memberid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSendNum() {
		return sendNum;
	}

	public String getSex() {
		return sex;
	}

	public String getUniversityName() {
		return universityName;
	}

	public boolean isGag() {
		return gag;
	}

	public void setAttendNum(String attendNum) {
		this.attendNum = attendNum;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setFollowStatus(String followStatus) {
		this.followStatus = followStatus;
	}

	public void setGag(boolean gag) {
		this.gag = gag;
	}

	public void setHonorDessciptions(String honorDessciptions) {
		this.honorDessciptions = honorDessciptions;
	}

	public void setHonorPicUrl(String honorPicUrl) {
		this.honorPicUrl = honorPicUrl;
	}

	public void setIsAnchor(String isAnchor) {
		this.isAnchor = isAnchor;
	}

	public void setLv(String lv) {
		this.lv = lv;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSendNum(String sendNum) {
		this.sendNum = sendNum;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}
	
}
