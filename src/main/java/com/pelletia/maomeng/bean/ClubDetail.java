/*
 * Maps one club record between a JSONObject and public fields in both directions, using the same
 * key set each way. fromJson copies each key into its field, createFromJson wraps that in a new
 * instance, and toJson writes every field back under the key it was read from. Some field names
 * differ from their keys, for example backgroudPicUrl uses "background_pic" and shopNames uses
 * "shop", so renaming a key means changing both methods together.
 */
package com.pelletia.maomeng.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubDetail {
	public int id;
	public String name;
	public String introduce;
	public String backgroudPicUrl;
	public int owner;
	public String ownerName;
	public String ownerorgnickname;
	public String avatar;
	public String createdTime;
	public int recentNews;
	public String recentNewsContent;
	public String recentNewsPicUrl;
	public int recentActivity;
	public String recentActivityContent;
	public String recent_activit_title;

	public String count;
	public String allcount;
	public String gold_coin;
	public String convid;
	public String university;
	public String shopNames;
	public String user_join_time;
	public String mc_project_id;
	public String identificate_type;
	public int is_join;
	public int is_org_sign;

	public int status;
	public String shop_url;
	public String shop_name;
	public String msg_status;

	public String thumb;
	public String admin;

	/**
	 * Every read is an opt lookup, so an absent or non-numeric key never throws: int fields fall
	 * back to 0 and String fields to the empty string. Each field is overwritten on every call, so
	 * reusing an instance drops its earlier values.
	 */
	public void fromJson(JSONObject json){
		id = json.optInt("id");
		name = json.optString("name");
		introduce = json.optString("introduce");
		backgroudPicUrl = json.optString("background_pic");
		owner = json.optInt("owner");
		ownerName = json.optString("ownername");
		ownerorgnickname = json.optString("ownerorgnickname");
		avatar = json.optString("avatar");
		createdTime = json.optString("created");
		recentNews = json.optInt("recent_news");
		recentNewsContent = json.optString("recent_news_content");
		recentNewsPicUrl = json.optString("recent_news_pic");
		recentActivity = json.optInt("recent_activit");
		recent_activit_title = json.optString("recent_activit_title");
		recentActivityContent = json.optString("recent_activit_content");;
		count = json.optString("count");
		convid = json.optString("convid");
		shopNames = json.optString("shop");
		status = json.optInt("status");
		mc_project_id = json.optString("mc_project_id");
		identificate_type = json.optString("identificate_type");
		university = json.optString("university");
		user_join_time = json.optString("user_join_time");
		gold_coin = json.optString("gold_coin");
		allcount = json.optString("allcount");
		is_join = json.optInt("is_join");
		is_org_sign = json.optInt("is_org_sign");
		shop_url = json.optString("shop_url");
		shop_name = json.optString("shop_name");

		admin = json.optString("admin");
		msg_status = json.optString("msg_status");
		thumb = json.optString("thumb");

	}
	/**
	 * org.json drops a key whose value is null, so any String field that was never set is left out
	 * of the output, while int fields are always written. Feeding the result to createFromJson
	 * gives back the same values, except that the omitted Strings come back as empty strings.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("name", name);
			json.put("introduce", introduce);
			json.put("background_pic", backgroudPicUrl);
			json.put("owner", owner);
			json.put("ownername", ownerName);
			json.put("ownerorgnickname", ownerorgnickname);
			json.put("avatar", avatar);
			json.put("created", createdTime);
			json.put("recent_news", recentNews);
			json.put("recent_news_content", recentNewsContent);
			json.put("recent_news_pic", recentNewsPicUrl);
			json.put("recent_activit", recentActivity);
			json.put("recent_activit_title", recent_activit_title);
			json.put("recent_activit_content", recentActivityContent);
			json.put("count",count);
			json.put("convid",convid);
			json.put("shop", shopNames);
			json.put("status", status);
			json.put("mc_project_id", mc_project_id);
			json.put("identificate_type", identificate_type);
			json.put("university", university);
			json.put("user_join_time", user_join_time);
			json.put("gold_coin",gold_coin);
			json.put("allcount", allcount);
			json.put("is_join", is_join);
			json.put("is_org_sign", is_org_sign);
			json.put("shop_url", shop_url);
			json.put("shop_name", shop_name);

			json.put("admin", admin);
			json.put("msg_status", msg_status);
			json.put("thumb", thumb);

		} catch (JSONException e) {
			// The exception is only printed, so the method still returns whatever keys were added
			// before the failure.
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Shorthand for a new ClubDetail followed by fromJson on it.
	 */
	public static ClubDetail createFromJson(JSONObject json){
		ClubDetail msgSystem = new ClubDetail();
		msgSystem.fromJson(json);
		return msgSystem;
	}

}
