/*
 * Holds one history entry as flat fields. These cover the sender, an activity's id, picture,
 * title, description and people count, a cover ratio, an organisation, praise and comment figures,
 * two description texts, a remaining time and an end flag. Values are only stored and returned
 * through getters and setters; no field is derived from another and nothing is checked. Its fields
 * overlap HistoryJinCaiItem, which adds the getCat and cat values but has no senderId, orgId or
 * remainTime.
 */
package com.pelletia.maomeng.domain.bean;

public class HistoryActiveItem {
	private String type;
	/**
	 * remainTime is a long with no unit fixed here. It is not counted down as time passes and
	 * keeps whatever value was last set.
	 */
	private long remainTime;
	private String noDesc;
	private String yesDesc;
	private String senderId;
	private String senderName;
	private String senderAvatarUrl;
	private String activeId;
	private String activePicUrl;
	private String activeTitle;
	private int activePeopleCount;
	private String activeDesc;
	/**
	 * coverRatio is a String; nothing here turns it into a number.
	 */
	private String coverRatio;
	private String orgName;
	private String orgId;
	/**
	 * sendTime starts as "0" rather than null, so getSendTime returns "0" when nothing was set;
	 * setSendTime(null) still makes it null.
	 */
	private String sendTime="0";
	/**
	 * praise and praiseCount are set independently, so setPraise(true) does not change
	 * praiseCount.
	 */
	private boolean praise;
	private int praiseCount;
	private int commentCount;
	private boolean end;
	public String getActiveDesc() {
		return activeDesc;
	}
	public String getActiveId() {
		return activeId;
	}
	public int getActivePeopleCount() {
		return activePeopleCount;
	}
	public String getActivePicUrl() {
		return activePicUrl;
	}
	public String getActiveTitle() {
		return activeTitle;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public String getCoverRatio() {
		return coverRatio;
	}
	public String getNoDesc() {
		return noDesc;
	}
	public String getOrgId() {
		return orgId;
	}
	public String getOrgName() {
		return orgName;
	}
	public int getPraiseCount() {
		return praiseCount;
	}
	public long getRemainTime() {
		return remainTime;
	}
	public String getSendTime() {
		return sendTime;
	}
	public String getSenderAvatarUrl() {
		return senderAvatarUrl;
	}

	public String getSenderId() {
		return senderId;
	}
	public String getSenderName() {
		return senderName;
	}
	public String getType() {
		return type;
	}
	public String getYesDesc() {
		return yesDesc;
	}
	public boolean isEnd() {
		return end;
	}
	public boolean isPraise() {
		return praise;
	}
	public void setActiveDesc(String activeDesc) {
		this.activeDesc = activeDesc;
	}
	public void setActiveId(String activeId) {
		this.activeId = activeId;
	}
	public void setActivePeopleCount(int activePeopleCount) {
		this.activePeopleCount = activePeopleCount;
	}
	public void setActivePicUrl(String activePicUrl) {
		this.activePicUrl = activePicUrl;
	}
	public void setActiveTitle(String activeTitle) {
		this.activeTitle = activeTitle;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setCoverRatio(String coverRatio) {
		this.coverRatio = coverRatio;
	}
	public void setEnd(boolean end) {
		this.end = end;
	}
	public void setNoDesc(String noDesc) {
		this.noDesc = noDesc;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public void setPraise(boolean praise) {
		this.praise = praise;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public void setRemainTime(long remainTime) {
		this.remainTime = remainTime;
	}
	
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public void setSenderAvatarUrl(String senderAvatarUrl) {
		this.senderAvatarUrl = senderAvatarUrl;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setYesDesc(String yesDesc) {
		this.yesDesc = yesDesc;
	}
}
