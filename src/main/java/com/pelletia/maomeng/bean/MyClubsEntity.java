/*
 * Serializable holder for one club's details, with string fields that are public and also
 * reachable through getters and setters. Three fields are private and reachable only through their
 * accessors: the OptionalEntity list, thumb and is_allow_alter. Nothing is parsed or validated;
 * values arrive through setters or direct field writes and are returned unchanged.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every non-transient field, including the OptionalEntity list, so
 * serializing succeeds only if that list's elements are serializable too.
 */
public class MyClubsEntity implements Serializable {
	public String id;
	public String name;
	public String background_pic;
	public String introduce;
	public String owner;
	public String ownername;
	public String created;
	public String recent_news;
	public String recent_news_content;
	public String recent_news_pic;
	public String recent_activit;
	public String recent_activit_content;
	public String count;
	public String convid;
	public String shop;
	public String status;
	public String identificate_type;
	public String admin;
	public String university;
	private ArrayList<OptionalEntity> mc_third_content;
	/**
	 * Private, unlike the other strings, so code outside the class must use getThumb and setThumb.
	 */
	private String thumb;

	/**
	 * An int, so it reads 0 until setIs_allow_alter is called; this class attaches no meaning to
	 * its values.
	 */
	private int is_allow_alter;

	/**
	 * Returns the stored list itself, not a copy, so a caller's edits change this entity.
	 */
	public ArrayList<OptionalEntity> getMc_third_content() {
		return mc_third_content;
	}
	public void setMc_third_content(ArrayList<OptionalEntity> mc_third_content) {
		this.mc_third_content = mc_third_content;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public int getIs_allow_alter() {
		return is_allow_alter;
	}
	public void setIs_allow_alter(int is_allow_alter) {
		this.is_allow_alter = is_allow_alter;
	}
	public String getId() {
		return id;
	}
	/**
	 * Setters store whatever they are given, null included. The public field and its setter write
	 * the same slot, so either path can change the value.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public String getBackground_pic() {
		return background_pic;
	}
	public void setBackground_pic(String background_pic) {
		this.background_pic = background_pic;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getOwnername() {
		return ownername;
	}
	public void setOwnername(String ownername) {
		this.ownername = ownername;
	}
	public String getCreated() {
		return created;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public String getRecent_news() {
		return recent_news;
	}
	public void setRecent_news(String recent_news) {
		this.recent_news = recent_news;
	}
	public String getRecent_news_content() {
		return recent_news_content;
	}
	public void setRecent_news_content(String recent_news_content) {
		this.recent_news_content = recent_news_content;
	}
	public String getRecent_news_pic() {
		return recent_news_pic;
	}
	public void setRecent_news_pic(String recent_news_pic) {
		this.recent_news_pic = recent_news_pic;
	}
	public String getRecent_activit() {
		return recent_activit;
	}
	public void setRecent_activit(String recent_activit) {
		this.recent_activit = recent_activit;
	}
	public String getRecent_activit_content() {
		return recent_activit_content;
	}
	public void setRecent_activit_content(String recent_activit_content) {
		this.recent_activit_content = recent_activit_content;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getConvid() {
		return convid;
	}
	public void setConvid(String convid) {
		this.convid = convid;
	}
	public String getShop() {
		return shop;
	}
	public void setShop(String shop) {
		this.shop = shop;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getIdentificate_type() {
		return identificate_type;
	}
	public void setIdentificate_type(String identificate_type) {
		this.identificate_type = identificate_type;
	}
	public String getAdmin() {
		return admin;
	}
	public void setAdmin(String admin) {
		this.admin = admin;
	}
	public String getUniversity() {
		return university;
	}
	public void setUniversity(String university) {
		this.university = university;
	}

}
