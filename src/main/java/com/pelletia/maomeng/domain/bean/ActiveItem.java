/*
 * Plain data holder for one activity entry: its text, picture, counters, sender and organisation,
 * plus praise and end flags. Every field has a matching getter and setter with no checks, so
 * values are stored exactly as given.
 */
package com.pelletia.maomeng.domain.bean;

public class ActiveItem {
	private String activeDesc;
	private String activeId;
	private int activePeopleCount;
	private String activePicUrl;
	private String activeTitle;
	private int commentCount;
	/**
	 * Kept as text; nothing in this class parses it into a number.
	 */
	private String coverRatio;

	/**
	 * Defaults to the string "0" rather than null, so getSendTime returns "0" until a value is
	 * set.
	 */
	private String sendTime="0";
	private boolean end;

	/**
	 * praise and praiseCount are independent; setting one leaves the other unchanged.
	 */
	private boolean praise;
	private int praiseCount;
	private String senderAvatarUrl;
	private String senderId;
	private String senderName;
	/**
	 * Stored as a free string; this class attaches no meaning to its values.
	 */
	private String type;
	private String orgId;
	private String orgName;
	/**
	 * noDesc and yesDesc are plain strings with no link to type or end in this class.
	 */
	private String noDesc;
	private String yesDesc;

	public String getActiveDesc() {
		return this.activeDesc;
	}

	public String getActiveId() {
		return this.activeId;
	}

	public int getActivePeopleCount() {
		return this.activePeopleCount;
	}

	public String getActivePicUrl() {
		return this.activePicUrl;
	}

	public String getActiveTitle() {
		return this.activeTitle;
	}

	public int getCommentCount() {
		return this.commentCount;
	}

	public String getCoverRatio() {
		return this.coverRatio;
	}

	public String getNoDesc() {
		return this.noDesc;
	}

	public String getOrgId() {
		return this.orgId;
	}

	public String getOrgName() {
		return this.orgName;
	}

	public int getPraiseCount() {
		return this.praiseCount;
	}

	/**
	 * Returns "0" for an item whose send time was never set.
	 */
	public String getSendTime() {
		return this.sendTime;
	}

	public String getSenderAvatarUrl() {
		return this.senderAvatarUrl;
	}

	public String getSenderId() {
		return this.senderId;
	}

	public String getSenderName() {
		return this.senderName;
	}

	public String getType() {
		return this.type;
	}

	public String getYesDesc() {
		return this.yesDesc;
	}

	/**
	 * Reports only the stored flag; nothing here derives it from sendTime.
	 */
	public boolean isEnd() {
		return this.end;
	}

	/**
	 * Independent of praiseCount, so toggling this doesn't adjust the count.
	 */
	public boolean isPraise() {
		return this.praise;
	}

	public void setActiveDesc(String paramString) {
		this.activeDesc = paramString;
	}

	public void setActiveId(String paramString) {
		this.activeId = paramString;
	}

	public void setActivePeopleCount(int paramInt) {
		this.activePeopleCount = paramInt;
	}

	public void setActivePicUrl(String paramString) {
		this.activePicUrl = paramString;
	}

	public void setActiveTitle(String paramString) {
		this.activeTitle = paramString;
	}

	public void setCommentCount(int paramInt) {
		this.commentCount = paramInt;
	}

	public void setCoverRatio(String paramString) {
		this.coverRatio = paramString;
	}

	public void setEnd(boolean paramBoolean) {
		this.end = paramBoolean;
	}

	public void setNoDesc(String paramString) {
		this.noDesc = paramString;
	}

	public void setOrgId(String paramString) {
		this.orgId = paramString;
	}

	public void setOrgName(String paramString) {
		this.orgName = paramString;
	}

	public void setPraise(boolean paramBoolean) {
		this.praise = paramBoolean;
	}

	/**
	 * Stores the count as given; it can disagree with the praise flag.
	 */
	public void setPraiseCount(int paramInt) {
		this.praiseCount = paramInt;
	}

	public void setSendTime(String paramString) {
		this.sendTime = paramString;
	}

	public void setSenderAvatarUrl(String paramString) {
		this.senderAvatarUrl = paramString;
	}

	public void setSenderId(String paramString) {
		this.senderId = paramString;
	}

	public void setSenderName(String paramString) {
		this.senderName = paramString;
	}

	public void setType(String paramString) {
		this.type = paramString;
	}

	public void setYesDesc(String paramString) {
		this.yesDesc = paramString;
	}
}
