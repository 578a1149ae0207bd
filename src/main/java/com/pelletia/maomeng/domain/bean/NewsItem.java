/*
 * Holds one broadcast entry as a mutable bean: each field is private and read or written only
 * through its own getter and setter, with no checks or derived values between them. A single
 * picture may sit in image while images holds a list of ImageSource entries. The list starts
 * empty, so a new item can be iterated without a null check. Serializing an item whose images list
 * is not empty also needs ImageSource to be Serializable.
 */
package com.pelletia.maomeng.domain.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsItem implements Serializable {
	
	private String avatalUrl;
	
	/**
	 * Held as an int while praiseCount is a long, so this count is limited to Integer.MAX_VALUE.
	 */
	private int commentCount;
	
	private String content;//广播内容
	
	/**
	 * Numeric time value, kept beside the separate String field time; no code here keeps the two
	 * in step.
	 */
	private long createTime;
	
	private String id;
	
	private String image; // 广播里的一张图片
	
	private String imageSize;
	
	/**
	 * Flag held as a String rather than a boolean, so callers compare its text; it stays null
	 * unless set, and the same holds for isCompetition.
	 */
	private String isAnchor;
	
	private String isCompetition;
	
	private String markUrl;	//标识URL
	
	private String memberId;//会员id 
	
	private String nickName;//用户昵称
	
	/**
	 * Primitive boolean, so it reads false until setPraise runs; as a JavaBean boolean property
	 * its getter is isPraise() rather than getPraise().
	 */
	private boolean praise; // 是否已经点过赞了
	
	private long praiseCount;//点赞数量 
	
	private String sex;
	
	private String status;
	
	private String time;
	
	private String type; // 类型， 图片、帖子、新闻(appshare)、视频
	
	private String univertyName;
	
	private String videoId; // 视频id
	
	private String videoPicUrl; // 视频图片url 
	
	private String videoTitle; // 视频标题
	
	private String videoUrl; // 视频url
	
	/**
	 * Starts as an empty list so getImages returns a usable list on a new item; setImages can
	 * later replace it with any list, null included.
	 */
	private List<ImageSource> images = new ArrayList<ImageSource>();

	public String getAvatalUrl() {
		return avatalUrl;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}
	
	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getImageSize() {
		return imageSize;
	}

	/**
	 * Returns the internal list itself, so adding or removing through the result changes this
	 * item.
	 */
	public List<ImageSource> getImages() {
		return images;
	}

	public String getIsAnchor() {
		return isAnchor;
	}

	public String getIsCompetition() {
		return isCompetition;
	}

	public String getMarkUrl() {
		return markUrl;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getNickName() {
		return nickName;
	}
	public long getPraiseCount() {
		return praiseCount;
	}

	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getUnivertyName() {
		return univertyName;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoPicUrl() {
		return videoPicUrl;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	
	public boolean isPraise() {
		return praise;
	}


	public void setAvatalUrl(String avatalUrl) {
		this.avatalUrl = avatalUrl;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImageSize(String imageSize) {
		this.imageSize = imageSize;
	}	

	/**
	 * Stores the caller's list object without copying, so later changes to that list show through
	 * this item.
	 */
	public void setImages(List<ImageSource> images) {
		this.images = images;
	}

	public void setIsAnchor(String isAnchor) {
		this.isAnchor = isAnchor;
	}

	public void setIsCompetition(String isCompetition) {
		this.isCompetition = isCompetition;
	}

	public void setMarkUrl(String markUrl) {
		this.markUrl = markUrl;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPraise(boolean praise) {
		this.praise = praise;
	}

	public void setPraiseCount(long praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnivertyName(String univertyName) {
		this.univertyName = univertyName;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoPicUrl(String videoPicUrl) {
		this.videoPicUrl = videoPicUrl;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

}
