/*
 * Holds a user profile as strings plus an int is_friend, built either from seven basic values or
 * from a JSONObject, and written back under the same keys by toJson. fromJson reads every key with
 * optString except is_friend, which uses getInt, so that single field decides whether parsing can
 * fail.
 */
package com.pelletia.maomeng.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfo {

	public String id;
	public String nickname;
	public String username;
	public String sign;
	public String avatar;
	public String gender;
	public String university_name;
	public String type;
	public String passwd;
	public String exp;
	public String level;
	public String points;
	public String location_x;
	public String location_y;
	public String location_time;
	public String location_status;
	public String university_id;
	public String accost;
	public String modifed;
	public String status;

	public int is_friend;

	/**
	 * Sets only the seven given fields; the rest stay null and is_friend stays 0. toJson then
	 * leaves those Strings out and writes is_friend as 0.
	 */
	public FriendInfo(String id, String nickname,
					  String username, String sign, String avatar,
					  String gender, String university_name) {

		this.id = id;
		this.nickname = nickname;
		this.username = username;
		this.sign = sign;
		this.avatar = avatar;
		this.gender = gender;
		this.university_name = university_name;
	}

	public FriendInfo(){}

	public void fromJson(JSONObject json) throws JSONException {
		id = json.optString("id");
		type = json.optString("type");
		username = json.optString("username");
		passwd = json.optString("passwd");
		nickname = json.optString("nickname");
		avatar = json.optString("avatar");
		gender = json.optString("gender");
		exp = json.optString("exp");
		level = json.optString("level");
		points = json.optString("points");
		sign = json.optString("sign");
		location_x = json.optString("location_x");
		location_y = json.optString("location_y");
		location_time = json.optString("location_time");
		location_status = json.optString("location_status");
		university_id = json.optString("university_id");
		accost = json.optString("accost");
		modifed = json.optString("modifed");
		status = json.optString("status");
		university_name = json.optString("university_name");
		// getInt throws a JSONException when "is_friend" is absent or not a number, after all
		// earlier fields have already been assigned; createFromJson passes that exception on to
		// its caller.
		is_friend = json.getInt("is_friend");
	}

	/**
	 * Keys mirror fromJson one for one, so the result can be read back with createFromJson. Null
	 * Strings are dropped by org.json and come back as empty strings.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("type", type);
			json.put("username", username);
			json.put("passwd", passwd);
			json.put("nickname", nickname);
			json.put("avatar", avatar);
			json.put("gender", gender);
			json.put("exp", exp);
			json.put("level", level);
			json.put("points", points);
			json.put("sign", sign);
			json.put("location_x", location_x);
			json.put("location_y", location_y);
			json.put("location_time", location_time);
			json.put("location_status", location_status);
			json.put("university_id", university_id);
			json.put("accost", accost);
			json.put("modifed", modifed);
			json.put("status", status);
			json.put("university_name", university_name);
			json.put("is_friend",is_friend);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static FriendInfo createFromJson(JSONObject json) throws JSONException {
		FriendInfo user = new FriendInfo();
		user.fromJson(json);
		return user;
	}

}
