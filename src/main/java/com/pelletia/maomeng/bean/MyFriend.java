/*
 * Represents a friend entry that can be built from a positional list of strings or from a JSON
 * object, and written back to JSON. toJson and fromJson use the same keys, with phone stored under
 * mobile, so a round trip keeps the eight data fields. checked is not serialized and starts false
 * on each new instance.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFriend {
	public String uid;
	public String name;
	public String nickname;
	public String avatar;
	public String gender;
	public String sign;
	public String phone;
	public String university;
	public boolean checked = false;
	public MyFriend(){

	}
	/**
	 * Skips indices 6 and 8: phone comes from 7 and university from 9, so the list needs at least
	 * 10 entries.
	 */
	public MyFriend(List<String> inf){
		uid = inf.get(0);
		name = inf.get(1);
		nickname = inf.get(2);
		avatar = inf.get(3);
		gender = inf.get(4);
		sign = inf.get(5);
		phone = inf.get(7);
		university = inf.get(9);
	}


	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * optString turns a missing key into an empty string, so absent fields read as "" here rather
	 * than null.
	 */
	public void fromJson(JSONObject json) {
		uid = json.optString("uid");
		name = json.optString("name");
		nickname = json.optString("nickname");
		avatar = json.optString("avatar");
		gender = json.optString("gender");
		sign = json.optString("sign");
		phone = json.optString("mobile");
		university = json.optString("university");
	}
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("name", name);
			json.put("nickname", nickname);
			json.put("avatar", avatar);
			json.put("gender", gender);
			json.put("sign", sign);
			json.put("mobile", phone);
			json.put("university", university);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static MyFriend createFromJson(JSONObject json) {
		MyFriend user = new MyFriend();
		user.fromJson(json);
		return user;
	}

}
