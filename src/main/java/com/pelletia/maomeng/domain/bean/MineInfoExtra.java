/*
 * Holds extra member values: several int counts, a long anchorCat with its companion text
 * anchorCatInfo, a shop order URL and four text flags. Besides plain getters and setters it offers
 * the static helper checkIs, which turns one such flag string into a boolean.
 */
package com.pelletia.maomeng.domain.bean;

@SuppressWarnings("unused")
public class MineInfoExtra {

	/**
	 * attendNum:圈子数 isAnchor:主播标识 isCanUpdateName:昵称支持修改标识 shopOrderUrl:猫商城订单路径
	 */

	private long anchorCat;
	private String anchorCatInfo; // 主播积分版本号
	private int attendAnchors;
	/**
	 * Each int count defaults to 0 when never set, which cannot be told apart from a real zero.
	 */
	private int attendNum;
	private int attendOrgs;
	private int histActives;
	private int interestIds;
	private String isAnchor;
	private String isCanUpdateName;
	private String isYcCompetitor;
	private String shopOrderUrl;
	private String ycCompetitorStatus;

	/**
	 * Returns true only for the exact string "Y": "y", "N", "" and " Y" all give false, and a null
	 * value throws NullPointerException because equals is called on the argument itself.
	 */
	public static boolean checkIs(String value) {
		return value.equals("Y");
	}

	/**
	 * anchorCat is a long here, while MemberInfo keeps a field of the same name as a String.
	 */
	public long getAnchorCat() {
		return anchorCat;
	}

	public String getAnchorCatInfo() {
		return anchorCatInfo;
	}

	public int getAttendAnchors() {
		return attendAnchors;
	}

	public int getAttendNum() {
		return attendNum;
	}

	public int getAttendOrgs() {
		return attendOrgs;
	}

	public int getHistActives() {
		return histActives;
	}

	public int getInterestIds() {
		return interestIds;
	}

	public String getIsAnchor() {
		return isAnchor;
	}

	public String getIsCanUpdateName() {
		return isCanUpdateName;
	}

	public String getIsYcCompetitor() {
		return isYcCompetitor;
	}

	public String getShopOrderUrl() {
		return shopOrderUrl;
	}

	public String getYcCompetitorStatus() {
		return ycCompetitorStatus;
	}

	public void setAnchorCat(long anchorCat) {
		this.anchorCat = anchorCat;
	}

	public void setAnchorCatInfo(String anchorCatInfo) {
		this.anchorCatInfo = anchorCatInfo;
	}

	public void setAttendAnchors(int attendAnchors) {
		this.attendAnchors = attendAnchors;
	}

	public void setAttendNum(int attendNum) {
		this.attendNum = attendNum;
	}

	public void setAttendOrgs(int attendOrgs) {
		this.attendOrgs = attendOrgs;
	}

	public void setHistActives(int histActives) {
		this.histActives = histActives;
	}

	public void setInterestIds(int interestIds) {
		this.interestIds = interestIds;
	}

	public void setIsAnchor(String isAnchor) {
		this.isAnchor = isAnchor;
	}

	public void setIsCanUpdateName(String isCanUpdateName) {
		this.isCanUpdateName = isCanUpdateName;
	}

	public void setIsYcCompetitor(String isYcCompetitor) {
		this.isYcCompetitor = isYcCompetitor;
	}

	public void setShopOrderUrl(String shopOrderUrl) {
		this.shopOrderUrl = shopOrderUrl;
	}

	public void setYcCompetitorStatus(String ycCompetitorStatus) {
		this.ycCompetitorStatus = ycCompetitorStatus;
	}
}
