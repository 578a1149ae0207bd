/*
 * Holds one member's row in the contribution ranking: an int experience number, and the member's
 * id, name, avatar and mark URL as text, each with a direct getter and setter.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 贡献贡献排行
 */

public class ClubLevelContributionRank {

	/**
	 * A primitive int, so it reads 0 until setExpNum is called.
	 */
	private int expNum;
	private String markUrl;
	private String memberAvatar;
	private String memberId;
	private String memberName;

	public int getExpNum() {
		return expNum;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public String getMemberAvatar() {
		return memberAvatar;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setExpNum(int expNum) {
		this.expNum = expNum;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

	public void setMemberAvatar(String memberAvatar) {
		this.memberAvatar = memberAvatar;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
}
