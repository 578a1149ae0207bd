/*
 * Holds paging information as three strings, settable directly, from a three-item list, or from a
 * JSON object. toJson and fromJson use the same keys, page, pages and countpage, so the two are
 * inverse mappings. Every path goes through the setters.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PageNumber {
	private String page;
	private String pages;
	private String countpage;
	
	public PageNumber(){
		
	}
	public PageNumber(String page,String pages,String countpage){
		setPage(page);
		setPages(pages);
		setCountpage(countpage);
	}
	/**
	 * Takes page, pages and countpage from indexes 0, 1 and 2, so the list needs at least three
	 * entries.
	 */
	public PageNumber(List<String> list) throws JSONException{
		setPage(list.get(0));
		setPages(list.get(1));
		setCountpage(list.get(2));
	}
	
	public void fromJson(JSONObject json) throws JSONException {
		// Missing keys become empty strings through optString.
		this.setPage(json.optString("page")); 
		this.setPages(json.optString("pages"));
		this.setCountpage(json.optString("countpage"));
		
	}

	public JSONObject toJson() {
		// Values are read through the getters; a null value removes its key, so a bean from the
		// no-argument constructor serialises to an empty object.
		JSONObject json = new JSONObject();
		try
		{
			json.put("page", getPage());
			json.put("pages", getPages());
			json.put("countpage", getCountpage());

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	public static PageNumber createFromJson(JSONObject json) throws JSONException {
		PageNumber user = new PageNumber();
		user.fromJson(json);
		return user;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPages() {
		return pages;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public String getCountpage() {
		return countpage;
	}

	public void setCountpage(String countpage) {
		this.countpage = countpage;
	}

}
