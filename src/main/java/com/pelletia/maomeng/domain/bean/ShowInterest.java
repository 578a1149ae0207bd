/*
 * Groups live rooms under one category, holding the category's color, ID, name and a list of
 * CatagoryRoom entries.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.List;

public class ShowInterest {
	//颜色类型
	private String catagoryColor;
	//类型Id主键
	private String catagoryId;
	//类型名称
	private String catagoryName;
	//直播间列表
	private List<CatagoryRoom> catagoryRooms;
	/**
	 * A non-static inner class, so creating one needs an enclosing ShowInterest instance. Its
	 * fields are public with no accessors, and peopleCount is text.
	 */
	public class CatagoryRoom {
		//主播头像
		public String anchorAvatar;
		//主播ID
		public String anchorId;
		//主播姓名
		public String anchorName;
		//leanCloud房间号
		public String leancloudRoomId;
		//直播间封面图
		public String liveCover;
		//直播间方形封面图
		public String liveSquareCover;
		//直播间状态
		public String liveStatus;
		//观众人数
		public String peopleCount;
		//直播间Id
		public String roomId;
		//横竖屏
		public String screenType;
		public String uv;
	}
	
	public String getCatagoryColor() {
		return catagoryColor;
	}
	public String getCatagoryId() {
		return catagoryId;
	}
	public String getCatagoryName() {
		return catagoryName;
	}
	/**
	 * Returns the stored list itself, so changes made through it show in this object; it is null
	 * until set.
	 */
	public List<CatagoryRoom> getCatagoryRooms() {
		return catagoryRooms;
	}
	public void setCatagoryColor(String catagoryColor) {
		this.catagoryColor = catagoryColor;
	}
	public void setCatagoryId(String catagoryId) {
		this.catagoryId = catagoryId;
	}
	public void setCatagoryName(String catagoryName) {
		this.catagoryName = catagoryName;
	}
	public void setCatagoryRooms(List<CatagoryRoom> catagoryRooms) {
		this.catagoryRooms = catagoryRooms;
	}
}
