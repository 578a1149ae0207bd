/*
 * Plain mutable bean for one entry of a member ranking list, pairing a member's identity and
 * avatar with an int rank and level; fields stay null or 0 until their setters run.
 */
package com.pelletia.maomeng.domain.bean;

public class MemberRankItem {

	private String avatarUrl;
	private String avatars;// 送礼粉丝头像，逗号隔开
	private int lv;// 主播等级
	private String memberId;
	private String name;
	private int rank;
	/**
	 * Kept as text rather than a number, so any sorting or summing by it needs the caller to parse
	 * it first.
	 */
	private String sendNum;
	private String type;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getAvatars() {
		return avatars;
	}

	public int getLv() {
		return lv;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getName() {
		return name;
	}

	public int getRank() {
		return rank;
	}

	public String getSendNum() {
		return sendNum;
	}

	public String getType() {
		return type;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setAvatars(String avatars) {
		this.avatars = avatars;
	}

	public void setLv(int lv) {
		this.lv = lv;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setSendNum(String sendNum) {
		this.sendNum = sendNum;
	}

	public void setType(String type) {
		this.type = type;
	}
}
