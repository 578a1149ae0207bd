/*
 * Holds one anchor entry as five Strings and a long, read and written through getters and setters
 * with no logic.
 */
package com.pelletia.maomeng.domain.bean;

public class InviteAnchor {
	private String memberId;
	private String nickname;
	/**
	 * The spelling avatalUrl carries into getAvatalUrl and setAvatalUrl, unlike avatarUrl in
	 * Friends and GiftBoardItem.
	 */
	private String avatalUrl;
	private String liveUrl;
	private String isAnchor;
	/**
	 * uv is a long here but a String in GoToLive, so moving it between the two needs a conversion.
	 */
	private long uv;

	public String getAvatalUrl() {
		return avatalUrl;
	}

	public String getIsAnchor() {
		return isAnchor;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public long getUv() {
		return uv;
	}

	public void setAvatalUrl(String avatalUrl) {
		this.avatalUrl = avatalUrl;
	}

	public void setIsAnchor(String isAnchor) {
		this.isAnchor = isAnchor;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUv(long uv) {
		this.uv = uv;
	}

}
