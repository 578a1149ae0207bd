/*
 * Holds one history entry as flat fields. These cover an activity's id, title, picture,
 * description and people count, a cover ratio, a sender name and avatar, an organisation name,
 * praise and comment figures, two description texts, an end flag and two cat values. Values are
 * only stored and returned through getters and setters, with no derivation or checks. Its shared
 * fields have the same names and types as in HistoryActiveItem, so values can be copied field for
 * field between the two.
 */
package com.pelletia.maomeng.domain.bean;

public class HistoryJinCaiItem {
	/**
	 * getCat is a boolean field read by isGetCat(), while getCat() returns the long cat. The names
	 * differ only by prefix, so choose the accessor by type.
	 */
	private boolean getCat;
	/**
	 * end and praise are primitives and read false when never set.
	 */
	private boolean end;
	private String noDesc;
	private String yesDesc;
	private String activeDesc;
	private String activeId;
	private String activeTitle;
	private String activePicUrl;
	private int activePeopleCount;
	private String coverRatio;
	private String senderName;
	private String senderAvatarUrl;
	private String type;
	private boolean praise;
	private String orgName;
	private int commentCount;
	private int praiseCount;
	/**
	 * As in HistoryActiveItem, sendTime defaults to "0" instead of null, so an unset entry reads
	 * "0".
	 */
	private String sendTime="0";
	/**
	 * cat is a long, so it reads 0 when never set, the same as a real zero.
	 */
	private long cat;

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

	public long getCat() {
		return cat;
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

	public String getOrgName() {
		return orgName;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getSenderAvatarUrl() {
		return senderAvatarUrl;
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

	/**
	 * @return the getCat
	 */
	public boolean isGetCat() {
		return getCat;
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

	public void setCat(long cat) {
		this.cat = cat;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCoverRatio(String coverRatio) {
		this.coverRatio = coverRatio;
	}

	/**
	 * @param getCat
	 *            the getCat to set
	 */
	public void setGetCat(boolean getCat) {
		this.getCat = getCat;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}

	public void setNoDesc(String noDesc) {
		this.noDesc = noDesc;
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

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setSenderAvatarUrl(String senderAvatarUrl) {
		this.senderAvatarUrl = senderAvatarUrl;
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
