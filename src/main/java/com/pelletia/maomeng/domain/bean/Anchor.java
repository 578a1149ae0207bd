/*
 * Profile data for an anchor: avatar, level, name, counts, support and honour details, school and
 * organisation, plus string flags. Most fields have one getter and setter. honorDes and honorPic
 * each have a second pair under another name that reads and writes the same field.
 */
package com.pelletia.maomeng.domain.bean;

public class Anchor {
	private String anchorAvatar;
	private int anchorLv;
	private String anchorName;
	private String anchorSex;
	private int attentions;
	/**
	 * Stored as a long, while the other counters are int.
	 */
	private long cat;
	private String catInfo;
	/**
	 * catSupportAvatar and catSupportId are separate from supportAvatar and supportId; nothing
	 * here links the two pairs.
	 */
	private String catSupportAvatar;
	private String catSupportId;
	private int fanses;
	private String followStatus;
	/**
	 * Backing field for both getHonorDes and getHonorDessciptions and both matching setters.
	 */
	private String honorDes;
	/**
	 * Backing field for both getHonorPic and getHonorPicUrl and both matching setters.
	 */
	private String honorPic;
	private String increaseCatInfo;
	/**
	 * Flags such as isAuth, isYcCompetitor, openPush and isGag are strings, not booleans, and this
	 * class does not interpret them.
	 */
	private String isAuth;
	private String isYcCompetitor;
	private String markUrl;
	private String memberid;
	private String openPush;
	private String orgName;
	private String studentPic;
	private String supportAvatar;
	private String supportId;
	private String supportMarkUrl;
	private String universityName;
	private String isGag;

	public String getAnchorAvatar() {
		return this.anchorAvatar;
	}

	public int getAnchorLv() {
		return this.anchorLv;
	}

	public String getAnchorName() {
		return this.anchorName;
	}

	public String getAnchorSex() {
		return this.anchorSex;
	}

	public int getAttentions() {
		return this.attentions;
	}

	public long getCat() {
		return this.cat;
	}

	public String getCatInfo() {
		return this.catInfo;
	}

	public String getCatSupportAvatar() {
		return this.catSupportAvatar;
	}

	public String getCatSupportId() {
		return this.catSupportId;
	}

	public int getFanses() {
		return this.fanses;
	}

	public String getFollowStatus() {
		return this.followStatus;
	}

	public String getHonorDes() {
		return this.honorDes;
	}

	/**
	 * Alias of getHonorDes; both return the same field.
	 */
	public String getHonorDessciptions() {
		return this.honorDes;
	}

	public String getHonorPic() {
		return this.honorPic;
	}

	/**
	 * Alias of getHonorPic; both return the same field.
	 */
	public String getHonorPicUrl() {
		return this.honorPic;
	}

	public String getIncreaseCatInfo() {
		return this.increaseCatInfo;
	}

	public String getIsAuth() {
		return this.isAuth;
	}

	public String getIsYcCompetitor() {
		return this.isYcCompetitor;
	}

	public String getMarkUrl() {
		return this.markUrl;
	}

	public String getMemberid() {
		return this.memberid;
	}
	public String getOpenPush() {
		return this.openPush;
	}
	public String getIsGag() {
		return this.isGag;
	}

	public String getOrgName() {
		return this.orgName;
	}

	public String getStudentPic() {
		return this.studentPic;
	}

	public String getSupportAvatar() {
		return this.supportAvatar;
	}

	public String getSupportId() {
		return this.supportId;
	}

	public String getSupportMarkUrl() {
		return this.supportMarkUrl;
	}

	public String getUniversityName() {
		return this.universityName;
	}

	public void setAnchorAvatar(String paramString) {
		this.anchorAvatar = paramString;
	}

	public void setAnchorLv(int paramInt) {
		this.anchorLv = paramInt;
	}

	public void setAnchorName(String paramString) {
		this.anchorName = paramString;
	}

	public void setAnchorSex(String paramString) {
		this.anchorSex = paramString;
	}

	public void setAttentions(int paramInt) {
		this.attentions = paramInt;
	}

	public void setCat(long paramLong) {
		this.cat = paramLong;
	}

	public void setCatInfo(String paramString) {
		this.catInfo = paramString;
	}

	public void setCatSupportAvatar(String paramString) {
		this.catSupportAvatar = paramString;
	}

	public void setCatSupportId(String paramString) {
		this.catSupportId = paramString;
	}

	public void setFanses(int paramInt) {
		this.fanses = paramInt;
	}

	public void setFollowStatus(String paramString) {
		this.followStatus = paramString;
	}

	public void setHonorDes(String paramString) {
		this.honorDes = paramString;
	}

	/**
	 * Writes honorDes, so a value set here is also returned by getHonorDes and replaces one set
	 * through setHonorDes.
	 */
	public void setHonorDessciptions(String paramString) {
		this.honorDes = paramString;
	}

	public void setHonorPic(String paramString) {
		this.honorPic = paramString;
	}

	/**
	 * Writes honorPic, replacing any value set through setHonorPic.
	 */
	public void setHonorPicUrl(String paramString) {
		this.honorPic = paramString;
	}

	public void setIncreaseCatInfo(String paramString) {
		this.increaseCatInfo = paramString;
	}

	public void setIsAuth(String paramString) {
		this.isAuth = paramString;
	}

	public void setIsGag(String paramString) {
		this.isGag = paramString;
	}

	public void setIsYcCompetitor(String paramString) {
		this.isYcCompetitor = paramString;
	}

	public void setMarkUrl(String paramString) {
		this.markUrl = paramString;
	}

	public void setMemberid(String paramString) {
		this.memberid = paramString;
	}

	public void setOpenPush(String paramString) {
		this.openPush = paramString;
	}

	public void setOrgName(String paramString) {
		this.orgName = paramString;
	}

	public void setStudentPic(String paramString) {
		this.studentPic = paramString;
	}

	public void setSupportAvatar(String paramString) {
		this.supportAvatar = paramString;
	}

	public void setSupportId(String paramString) {
		this.supportId = paramString;
	}

	public void setSupportMarkUrl(String paramString) {
		this.supportMarkUrl = paramString;
	}

	public void setUniversityName(String paramString) {
		this.universityName = paramString;
	}
}
