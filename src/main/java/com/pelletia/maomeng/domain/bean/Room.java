/*
 * Holds one live room as a mutable bean, where every field is private and reached only through a
 * plain getter and setter pair, with no checks, conversions or derived values. Most values are
 * kept as text, including IDs, uv and the distance. The stop time is a long, the audience count an
 * int and the subscription flag a boolean. Unset fields keep Java defaults: null for strings, 0
 * for the numbers and false for attend.
 */
package com.pelletia.maomeng.domain.bean;

public class Room {
	//主播头像
	private String anchorAvatar;
	//主播id
	private String anchorId;
	//主播姓名
	private String anchorName;
	//主播播放地址
	private String anchorUrl;
	//两者之间的距离
	private String distance;
	//停播时间
	private long hasStopTime;
	//是否有主播
	private String isAnchor;
	//leanCloud房间号
	private String leancloudRoomId;
	//直播间封面图
	private String liveCover;
	//直播间方形封面图
	private String liveSquareCover;
	//直播间状态
	private String liveStatus;
	//直播间标题
	private String liveTitle;
	//播放主播直播流地址
	private String liveUrl;
	//角标地址
	private String markUrl;
	//所属机构id
	private String orgId;
	//所属机构
	private String orgName;
	//观众人数
	private int peopleCount;
	//主播的房间Id
	private String roomId;
	//横竖屏
	private String screenType;
	/**
	 * University name, stored and returned as text exactly as set.
	 */
	private String universityName;
	//uv值
	private String uv;
	//是否已订阅
	private boolean attend;

	public String getAnchorAvatar() {
		return anchorAvatar;
	}

	public String getAnchorId() {
		return anchorId;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public String getAnchorUrl() {
		return anchorUrl;
	}

	/**
	 * Distance is text, so any numeric sort or comparison has to parse it first.
	 */
	public String getDistance() {
		return distance;
	}

	/**
	 * Returns 0 when no value was set, since a long field defaults to 0; this class does not fix
	 * the unit of the value.
	 */
	public long getHasStopTime() {
		return hasStopTime;
	}

	/**
	 * Returns the raw flag text. ShowItem.isAnchor turns such text into a boolean by treating any
	 * non-empty value other than "N" as true.
	 */
	public String getIsAnchor() {
		return isAnchor;
	}

	public String getLeancloudRoomId() {
		return leancloudRoomId;
	}

	public String getLiveCover() {
		return liveCover;
	}

	public String getLiveSquareCover() {
		return liveSquareCover;
	}

	public String getLiveStatus() {
		return liveStatus;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	/**
	 * An int here, so callers get 0 rather than null when no count was set.
	 */
	public int getPeopleCount() {
		return peopleCount;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getScreenType() {
		return screenType;
	}

	public String getUniversityName() {
		return universityName;
	}

	public String getUv() {
		return uv;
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

	public void setAnchorUrl(String anchorUrl) {
		this.anchorUrl = anchorUrl;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setHasStopTime(long hasStopTime) {
		this.hasStopTime = hasStopTime;
	}

	public void setIsAnchor(String isAnchor) {
		this.isAnchor = isAnchor;
	}

	public void setLeancloudRoomId(String leancloudRoomId) {
		this.leancloudRoomId = leancloudRoomId;
	}

	public void setLiveCover(String liveCover) {
		this.liveCover = liveCover;
	}

	public void setLiveSquareCover(String liveSquareCover) {
		this.liveSquareCover = liveSquareCover;
	}

	public void setLiveStatus(String liveStatus) {
		this.liveStatus = liveStatus;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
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

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public void setUniversityName(String universityName) {
		this.universityName = universityName;
	}

	public void setUv(String uv) {
		this.uv = uv;
	}

	/**
	 * The boolean getter is named isAttend rather than getAttend, following the JavaBeans rule for
	 * boolean properties. It returns false until setAttend is called.
	 */
	public boolean isAttend() {
		return attend;
	}

	public void setAttend(boolean attend) {
		this.attend = attend;
	}
}
