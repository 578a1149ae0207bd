/*
 * Holds one reply under a comment as plain string fields, with no parsing or checks. Values are
 * stored and returned exactly as given, nulls included. It can be filled at once through the full
 * constructor, or created empty and filled field by field through the setters.
 */
package com.pelletia.maomeng.bean;

public class ActChildComment {

	/** comment id */
	private String id;
	/** parent_id */
	private String parentId;
	/** newsId */
	private String newsId;
	/** uid */
	private String reply_uid;
	private String replyName;
	
	private String to_reply_uid;
	private String to_reply_uid_name;
	/** content */
	private String content;
	/** created */
	private String created;
	
	private String status;
	
	/**
	 * Takes ten strings in field order. Because every parameter is a String, swapped arguments
	 * still compile, so callers must match this order exactly.
	 */
	public ActChildComment(String id, String parentId, String newsId,
			String reply_uid, String replyName, String to_reply_uid,
			String to_reply_uid_name, String content, String created,
			String status) {
		super();
		this.id = id;
		this.parentId = parentId;
		this.newsId = newsId;
		this.reply_uid = reply_uid;
		this.replyName = replyName;
		this.to_reply_uid = to_reply_uid;
		this.to_reply_uid_name = to_reply_uid_name;
		this.content = content;
		this.created = created;
		this.status = status;
	}
	
	/**
	 * Leaves every field null until the matching setters are called.
	 */
	public ActChildComment() {
		super();
	}

	/**
	 * The accessors and mutators below neither validate nor convert their values.
	 */
	public String getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getReply_uid() {
		return reply_uid;
	}

	public String getReplyName() {
		return replyName;
	}

	public String getTo_reply_uid() {
		return to_reply_uid;
	}

	public String getTo_reply_uid_name() {
		return to_reply_uid_name;
	}

	public String getContent() {
		return content;
	}

	public String getCreated() {
		return created;
	}

	public String getStatus() {
		return status;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public void setReply_uid(String reply_uid) {
		this.reply_uid = reply_uid;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public void setTo_reply_uid(String to_reply_uid) {
		this.to_reply_uid = to_reply_uid;
	}

	public void setTo_reply_uid_name(String to_reply_uid_name) {
		this.to_reply_uid_name = to_reply_uid_name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
