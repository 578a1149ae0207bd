/*
 * Describes one anchor listed under a club, using plain getters and setters with no logic.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 社团主播
 */

public class ClubAnchor {
	private String anchorAvatar;
	private String anchorId;
	private String anchorName;
	/**
	 * The boolean attend is read through isAttend(), while the int attends next to it is a
	 * separate count, and this class does not keep the two in step.
	 */
	private boolean attend;
	/**
	 * Reads 0 until set, since it is a primitive int.
	 */
	private int attends;
	private String markUrl;
	private String universityName;

	public String getAnchorAvatar() {
		return anchorAvatar;
	}

	public String getAnchorId() {
		return anchorId;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public int getAttends() {
		return attends;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public String getUniversityName() {
		return universityName;
	}

	/**
	 * Returns false for a new object, which is the boolean default.
	 */
	public boolean isAttend() {
		return attend;
	}

	public void setAnchorAvatar(String anchorAvatar) {
		this.anchorAvatar = anchorAvatar;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}

	public void setAttend(boolean attend) {
		this.attend = attend;
	}

	public void setAttends(int attends) {
		this.attends = attends;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

}
