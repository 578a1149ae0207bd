/*
 * Carries one row of a gift ranking as plain fields read and written through getters and setters,
 * with no checks and no derived values.
 */
package com.pelletia.maomeng.domain.bean;

public class GiftBoardItem {
	/**
	 * All fields start null; nothing here supplies a default.
	 */
	private String memberId;
	private String avatarUrl;
	private String name;
	private String lv;
	private String sex;
	/**
	 * 送上的礼物总数
	 */
	private String sendNum;

	/**
	 * 是否主播
	 */
	private String isAnchor;

	private String markUrl;
	/**
	 * rank, like sendNum, is a String, so sorting rows by it as text puts "10" before "2"; parse
	 * it before ordering numerically.
	 */
	private String rank;

	public String getAvatarUrl() {
		return avatarUrl;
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

	public String getMemberId() {
		return memberId;
	}

	public String getName() {
		return name;
	}

	public String getRank() {
		return rank;
	}

	public String getSendNum() {
		return sendNum;
	}

	public String getSex() {
		return sex;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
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

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setSendNum(String sendNum) {
		this.sendNum = sendNum;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

}
