/*
 * Holds one selectable club entry in which every field, counts included, is a String, so numbers
 * such as member or anchor totals must be parsed by the caller.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 选择社团最小元素
 */

public class ClubChoose {
	/**
	 * The chosen state is text, not a boolean, and the class does not limit it to any set of
	 * values.
	 */
	private String hasChoose;
	private String id;
	private String orgActives;
	private String orgAnchors;
	private String orgAvatar;
	private String orgLevels;
	private String orgMembers;
	private String orgName;
	/**
	 * referenceId is a separate String with its own getter and setter; nothing in this class
	 * derives it from the other fields.
	 */
	private String referenceId;

	/**
	 * An explicit no-argument constructor that leaves every field null.
	 */
	public ClubChoose() {
	}

	public String getHasChoose() {
		return hasChoose;
	}

	public String getId() {
		return id;
	}

	public String getOrgActives() {
		return orgActives;
	}

	public String getOrgAnchors() {
		return orgAnchors;
	}

	public String getOrgAvatar() {
		return orgAvatar;
	}

	public String getOrgLevels() {
		return orgLevels;
	}

	public String getOrgMembers() {
		return orgMembers;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setHasChoose(String hasChoose) {
		this.hasChoose = hasChoose;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrgActives(String orgActives) {
		this.orgActives = orgActives;
	}

	public void setOrgAnchors(String orgAnchors) {
		this.orgAnchors = orgAnchors;
	}

	public void setOrgAvatar(String orgAvatar) {
		this.orgAvatar = orgAvatar;
	}

	public void setOrgLevels(String orgLevels) {
		this.orgLevels = orgLevels;
	}

	public void setOrgMembers(String orgMembers) {
		this.orgMembers = orgMembers;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

}
