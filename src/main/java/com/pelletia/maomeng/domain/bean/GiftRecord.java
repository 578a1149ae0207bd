/*
 * Holds one gift record's member details, gift details, a count and a time value as plain fields
 * behind getters and setters, with no logic.
 */
package com.pelletia.maomeng.domain.bean;

public class GiftRecord {
	private String memberName;
	private String memberAvatar;
	private String memberId;
	private String isAnchor;
	private String markUrl;
	/**
	 * giftNum is a primitive int, so an unset count reads as 0 rather than null and looks the same
	 * as a real zero.
	 */
	private int giftNum;
	private String giftPic;
	private String giftType;
	public int getGiftNum() {
		return giftNum;
	}

	public String getGiftPic() {
		return giftPic;
	}

	public String getGiftType() {
		return giftType;
	}

	public String getIsAnchor() {
		return isAnchor;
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

	/**
	 * Reads the time field declared just below, which Java allows. It stays 0 until setTime is
	 * called, and no unit is fixed here.
	 */
	public long getTime() {
		return time;
	}

	private long time;

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public void setGiftPic(String giftPic) {
		this.giftPic = giftPic;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

	public void setIsAnchor(String isAnchor) {
		this.isAnchor = isAnchor;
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

	public void setTime(long time) {
		this.time = time;
	}

}
