/*
 * Holds one organisation's summary as an id, a name, an avatar and four integer figures, with
 * getters and setters and no logic.
 */
package com.pelletia.maomeng.domain.bean;

public class HotClub {
	private String orgId;
	private String orgName;
	private String orgAvatar;
	/**
	 * actives, orgAnchors, peopleCount and level are ints that read 0 when never set. A caller
	 * therefore cannot tell an unset record from one whose figures are truly zero.
	 */
	private int actives;
	private int orgAnchors;
	private int peopleCount;
	private int level;

	public int getActives() {
		return actives;
	}

	public int getLevel() {
		return level;
	}

	public int getOrgAnchors() {
		return orgAnchors;
	}

	public String getOrgAvatar() {
		return orgAvatar;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public int getPeopleCount() {
		return peopleCount;
	}

	public void setActives(int actives) {
		this.actives = actives;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setOrgAnchors(int orgAnchors) {
		this.orgAnchors = orgAnchors;
	}

	public void setOrgAvatar(String orgAvatar) {
		this.orgAvatar = orgAvatar;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setPeopleCount(int peopleCount) {
		this.peopleCount = peopleCount;
	}

}
