/*
 * Builds a club member from a positional JSON array and writes it out as a keyed JSONObject. The
 * array order is org id, user id, member type, created time, recieve flag, name, order and avatar.
 * toJson emits named keys instead, so its output is not an array that fromJson can read back.
 */
package com.pelletia.maomeng.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubMember {
	public static final int ORDINARY = 0;
	public static final int CHIEF = 1;
	public static final int DEPUTY = 2;
	
	public int orgId;
	public int userId;
	public String name;
	public int memberType = ORDINARY;
	public String order;
	public String avatar;
	public String createdTime;
	public boolean recieve;
	
	public void fromJson(JSONArray json){
		orgId = json.optInt(0);
		userId = json.optInt(1);
		memberType = json.optInt(2);
		createdTime = json.optString(3);
		// Any nonzero value at index 4 sets recieve; a missing or non-numeric entry reads as 0 and
		// gives false.
		if (json.optInt(4) == 0)
		recieve =false;
		else recieve = true;
		name = json.optString(5);
		order = json.optString(6);
		avatar = json.optString(7);
	}
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("org_id", orgId);
			json.put("uid", userId);
			json.put("admin", memberType);
			json.put("createdTime", createdTime);
			json.put("recieve", recieve);
			json.put("nickname", name);
			json.put("orderbyfirst", order);
			json.put("avatar", avatar);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	public static ClubMember createFromJson(JSONArray json){
		ClubMember msgSystem = new ClubMember();
		msgSystem.fromJson(json);
		return msgSystem;
	}
}
