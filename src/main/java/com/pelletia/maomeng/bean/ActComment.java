/*
 * Holds one posted message with its picture, like data and nested replies. Every field is a string
 * except the two lists, which hold GoodUser and ActChildComment objects. The single constructor
 * fills every field at once, and the getters and setters expose each field without checks or
 * conversion. Numeric-looking values such as counts and picture size therefore stay strings that
 * callers must parse.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class ActComment {
	private String id;		//猫谜id
	private String msgType;
	private String org_id;
	private String org_name;
	private String sender;	//userid
	private String senderName;
	private String senderavatar;	//头像
	private String created;
	private String orderby;
	private String pic;		//照片
	private String content;
	private String status;
	
	/**
	 * Picture dimensions are kept as text; a caller sizing an image view has to parse them and
	 * handle null or non-numeric values itself.
	 */
	private String pic_width;	//照片的宽度和高度
	private String pic_height;
	private String is_goods;
	private String goods_count;
	/**
	 * List of liking users, stored by reference, so changes made through the list returned by
	 * getGood_user show up in this object.
	 */
	private List<GoodUser> good_user;
	private String comment_count;
	
	/**
	 * Nested replies, also held by reference rather than copied.
	 */
	private List<ActChildComment> child_comments;

	/**
	 * Takes nineteen arguments in field order. Seventeen are Strings, so two swapped String
	 * arguments compile without error and silently land in the wrong fields.
	 */
	public ActComment(String id, String msgType, String org_id,
			String org_name, String sender, String senderName,
			String senderavatar, String created, String orderby, String pic,
			String content, String status, String pic_width, String pic_height,
			String is_goods, String goods_count, List<GoodUser> good_user,
			String comment_count, List<ActChildComment> child_comments) {
		super();
		this.id = id;
		this.msgType = msgType;
		this.org_id = org_id;
		this.org_name = org_name;
		this.sender = sender;
		this.senderName = senderName;
		this.senderavatar = senderavatar;
		this.created = created;
		this.orderby = orderby;
		this.pic = pic;
		this.content = content;
		this.status = status;
		this.pic_width = pic_width;
		this.pic_height = pic_height;
		this.is_goods = is_goods;
		this.goods_count = goods_count;
		this.good_user = good_user;
		this.comment_count = comment_count;
		this.child_comments = child_comments;
	}

	public String getId() {
		return id;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getOrg_id() {
		return org_id;
	}

	public String getOrg_name() {
		return org_name;
	}

	public String getSender() {
		return sender;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderavatar() {
		return senderavatar;
	}

	public String getCreated() {
		return created;
	}

	public String getOrderby() {
		return orderby;
	}

	public String getPic() {
		return pic;
	}

	public String getContent() {
		return content;
	}

	public String getStatus() {
		return status;
	}

	public String getPic_width() {
		return pic_width;
	}

	public String getPic_height() {
		return pic_height;
	}

	public String getIs_goods() {
		return is_goods;
	}

	public String getGoods_count() {
		return goods_count;
	}

	/**
	 * Returns the stored list itself, not a copy; it is null if the constructor or setter received
	 * null.
	 */
	public List<GoodUser> getGood_user() {
		return good_user;
	}

	public String getComment_count() {
		return comment_count;
	}

	public List<ActChildComment> getChild_comments() {
		return child_comments;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}

	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSenderavatar(String senderavatar) {
		this.senderavatar = senderavatar;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPic_width(String pic_width) {
		this.pic_width = pic_width;
	}

	public void setPic_height(String pic_height) {
		this.pic_height = pic_height;
	}

	public void setIs_goods(String is_goods) {
		this.is_goods = is_goods;
	}

	public void setGoods_count(String goods_count) {
		this.goods_count = goods_count;
	}

	/**
	 * Replaces the reference only; afterwards the list passed in is shared with the caller.
	 */
	public void setGood_user(List<GoodUser> good_user) {
		this.good_user = good_user;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setChild_comments(List<ActChildComment> child_comments) {
		this.child_comments = child_comments;
	}

}
