/*
 * Result of a follow action: status and live and watch flags as strings, plus the RoomInfo they
 * refer to, each stored exactly as the setters receive it.
 */
package com.pelletia.maomeng.domain.bean;

public class AddFocus {
	private String isLive;
	private String isWatch;
	private RoomInfo roomInfo;
	/**
	 * A string; this class does not interpret its values.
	 */
	private String status;

	public String getIsLive() {
		return this.isLive;
	}

	public String getIsWatch() {
		return this.isWatch;
	}

	public RoomInfo getRoomInfo() {
		return this.roomInfo;
	}

	public String getStatus() {
		return this.status;
	}

	public void setIsLive(String paramString) {
		this.isLive = paramString;
	}

	public void setIsWatch(String paramString) {
		this.isWatch = paramString;
	}

	public void setRoomInfo(RoomInfo paramRoomInfo) {
		this.roomInfo = paramRoomInfo;
	}

	public void setStatus(String paramString) {
		this.status = paramString;
	}
}
