/*
 * Holds a list of photo strings with member and org details, plus an int flag that marks an entry
 * as NORMAL or LAST.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;
import java.util.List;

public class PhotoList {
	
	/**
	 * Flag values; nothing in this class checks that flag is one of them.
	 */
	public static final int NORMAL = 1000;
	public static final int LAST = 1001;
	
	private String memberAvatar;
	
	private String memberId;
	
	private String memberName;
	
	private String orgAvatar;
	
	private String orgId;
	
	private String orgName;
	
	/**
	 * Starts empty so getPhotos returns a list on a new object; setPhotos replaces it with the
	 * caller's list as is.
	 */
	private List<String> photos = new ArrayList<String>();
	
	/**
	 * The initializer runs before the constructor body, which always overwrites flag with its
	 * argument, so new PhotoList(LAST) ends with 1001.
	 */
	private int flag = NORMAL;

	public PhotoList(int flag) {
		super();
		this.flag = flag;
	}

	public int getFlag() {
		return flag;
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

	public String getOrgAvatar() {
		return orgAvatar;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public List<String> getPhotos() {
		return photos;
	}

	public void setFlag(int flag) {
		this.flag = flag;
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

	public void setOrgAvatar(String orgAvatar) {
		this.orgAvatar = orgAvatar;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}

}
