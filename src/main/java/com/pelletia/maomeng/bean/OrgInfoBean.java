/*
 * Holds one organisation's details as eleven string fields and converts them to and from a JSON
 * object whose keys match the field names. createFromJson is the usual entry point: it makes a
 * blank bean and delegates to fromJson, while toJson produces the reverse mapping for sending or
 * storing.
 */
package com.pelletia.maomeng.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class OrgInfoBean
{
	public String id;
	public String name;
	public String introduce;
	public String background_pic;
	public String owner;
	public String created;
	public String recent_news;//消息
	public String recent_activit;//活动
	public String count;
	public String shop;
	public String status;


	public void fromJson(JSONObject json)
	{
		// optString returns "" for any key the reply lacks, so a partial JSON object still fills
		// every field without throwing.
		this.id = json.optString("id");
		this.name = json.optString("name");
		this.introduce = json.optString("introduce");
		this.background_pic = json.optString("background_pic");
		this.owner= json.optString("owner");
		this.created= json.optString("created");
		this.recent_news = json.optString("recent_news");
		this.recent_activit = json.optString("recent_activit");
		this.count = json.optString("count");
		this.shop = json.optString("shop");
		this.status = json.optString("status");

	}

	public JSONObject toJson()
	{
		// Fields still null are left out of the result because put removes a key given a null
		// value.
		JSONObject json = new JSONObject();
		try
		{
			json.put("id", id);
			json.put("name", name);
			json.put("introduce", introduce);
			json.put("background_pic", background_pic);
			json.put("owner", owner);
			json.put("created", created);
			json.put("recent_news", recent_news);
			json.put("recent_activit", recent_activit);
			json.put("count", count);
			json.put("shop", shop);
			json.put("status", status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	public static OrgInfoBean createFromJson(JSONObject json)
	{
		OrgInfoBean orgInfo = new OrgInfoBean();
		orgInfo.fromJson(json);
		return orgInfo;
	}
}
