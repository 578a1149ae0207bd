/*
 * Gathers a live room's data in one mutable bean: anchor identity, chat room id, push and playback
 * addresses, notices, mute prompt and colour, activity data and rank. Each field has a plain
 * getter and setter with no checks. Most values, counts and rank codes included, are Strings that
 * callers interpret or parse themselves.
 */
package com.pelletia.maomeng.domain.bean;

/**
 * 进入直播间返回的信息
 * @ClassName: OpenRoomInfo
 */
public class OpenRoomInfo {

 //活动信息
    private VoteActivityEntity activity;

	/**
	 * Distinct from the activity object above; both may be set, and neither is derived from the
	 * other.
	 */
	private String activeUrl;

	//主播头像
	private String anchorAvatar;

	//主播id
	private String anchorId;
	
	//主播名称
	private String anchorName;
	
	//任务进度信息 
	private String catInfo;
	
	//是否有资格参加摇一摇 
	private boolean getCat;
	
	//是否是活动参与者
	private String isActCompetitor;
	
	//LeanCloud 互动室ID 
	private String leancloudRoomId;
	
	/**
	 * Primitive int, so it reads 0 when never set rather than null.
	 */
	private int linGirlVotes;
	
	//标识 url
	private String markUrl;
	
	//各类公告信息 
	private String noticeText;
	
	//人数
	private String peopleCount;
	
	//推流地址
	private String publishUrl;
	
	//播放地址
	private String qiniuJson;
	
	private String speak;
	
	//uv值
	private String uv;
	
	//会员等级 普通：0，骑士：1，平民：2
	private String vipType;
	
    /**
     * Long count, distinct from the boolean field getCat: getCat() returns this value, while the
     * boolean is read with isGetCat().
     */
    private long cat;
    
    //是否禁言的提醒语
    private String danmuDesc;
    
    //是否禁言的颜色
    private String noticeColor;
    
	/**
	 * Member level as a String, held apart from vipType; nothing here converts between the two.
	 */
	private String memberLevel;

	public String getActiveUrl() {
		return activeUrl;
	}

	public void setActiveUrl(String activeUrl) {
		this.activeUrl = activeUrl;
	}

	public VoteActivityEntity getActivity() {
		return activity;
	}

	public void setActivity(VoteActivityEntity activity) {
		this.activity = activity;
	}

	public String getAnchorAvatar() {
		return anchorAvatar;
	}

	public void setAnchorAvatar(String anchorAvatar) {
		this.anchorAvatar = anchorAvatar;
	}

	public String getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(String anchorId) {
		this.anchorId = anchorId;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}

	public String getCatInfo() {
		return catInfo;
	}

	public void setCatInfo(String catInfo) {
		this.catInfo = catInfo;
	}

	/**
	 * Reads the boolean field getCat, not the long cat; the names are close, so check which one a
	 * caller needs.
	 */
	public boolean isGetCat() {
		return getCat;
	}

	public void setGetCat(boolean getCat) {
		this.getCat = getCat;
	}

	public String getIsActCompetitor() {
		return isActCompetitor;
	}

	public void setIsActCompetitor(String isActCompetitor) {
		this.isActCompetitor = isActCompetitor;
	}

	public String getLeancloudRoomId() {
		return leancloudRoomId;
	}

	public void setLeancloudRoomId(String leancloudRoomId) {
		this.leancloudRoomId = leancloudRoomId;
	}

	public int getLinGirlVotes() {
		return linGirlVotes;
	}

	public void setLinGirlVotes(int linGirlVotes) {
		this.linGirlVotes = linGirlVotes;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

	public String getNoticeText() {
		return noticeText;
	}

	public void setNoticeText(String noticeText) {
		this.noticeText = noticeText;
	}

	/**
	 * Head count as a String; parse it before doing arithmetic.
	 */
	public String getPeopleCount() {
		return peopleCount;
	}

	public void setPeopleCount(String peopleCount) {
		this.peopleCount = peopleCount;
	}

	public String getPublishUrl() {
		return publishUrl;
	}

	public void setPublishUrl(String publishUrl) {
		this.publishUrl = publishUrl;
	}

	/**
	 * Returns the playback address data as one raw String; this class does not parse it.
	 */
	public String getQiniuJson() {
		return qiniuJson;
	}

	public void setQiniuJson(String qiniuJson) {
		this.qiniuJson = qiniuJson;
	}

	public String getSpeak() {
		return speak;
	}

	public void setSpeak(String speak) {
		this.speak = speak;
	}

	public String getUv() {
		return uv;
	}

	public void setUv(String uv) {
		this.uv = uv;
	}

	/**
	 * Returns the rank code as a String, so the codes in the field note are compared as text such
	 * as "1"; null if never set.
	 */
	public String getVipType() {
		return vipType;
	}

	public void setVipType(String vipType) {
		this.vipType = vipType;
	}

	public long getCat() {
		return cat;
	}

	public void setCat(long cat) {
		this.cat = cat;
	}

	public String getDanmuDesc() {
		return danmuDesc;
	}

	public void setDanmuDesc(String danmuDesc) {
		this.danmuDesc = danmuDesc;
	}

	public String getNoticeColor() {
		return noticeColor;
	}

	public void setNoticeColor(String noticeColor) {
		this.noticeColor = noticeColor;
	}

	/**
	 * @return the memberLevel
	 */
	public String getMemberLevel() {
		return memberLevel;
	}

	/**
	 * @param memberLevel the memberLevel to set
	 */
	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

}
