/*
 * Carries four link strings keyed "weibo", "video", "community" and "tieba". They are read with
 * optString, so absent keys become empty strings, and written back under the same keys, where
 * org.json omits any that are null.
 */
package com.pelletia.maomeng.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubUrlDetail {
	public String weibo;
	public String video;
	public String community;
	public String tieba;

	public void fromJson(JSONObject json){
		weibo = json.optString("weibo");
		video = json.optString("video");
		community = json.optString("community");
		tieba = json.optString("tieba");
	}
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("weibo", weibo);
			json.put("video", video);
			json.put("community", community);
			json.put("tieba", tieba);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	public static ClubUrlDetail createFromJson(JSONObject json){
		ClubUrlDetail msgSystem = new ClubUrlDetail();
		msgSystem.fromJson(json);
		return msgSystem;
	}

}
