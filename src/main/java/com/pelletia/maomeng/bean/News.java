/*
 * Holds one news post as ten string fields and copies them between the bean and a JSON object with
 * the same key names. createFromJson creates an empty instance and then fills it through fromJson,
 * so both paths share one mapping.
 */
package com.pelletia.maomeng.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class News {
	public String id;
	public String org_id;
	public String act_id;
	public String sender;
	public String created;
	public String orderby;
	public String pic;
	public String content;
	public String share_news_id;
	public String status;


	public void fromJson(JSONObject json)
	{
		// Each read uses optString, so a missing key yields an empty string and every field is
		// non-null after this call.
		this.id = json.optString("id");
		this.org_id = json.optString("org_id");
		this.act_id = json.optString("act_id");
		this.sender = json.optString("sender");
		this.created = json.optString("created");
		this.orderby = json.optString("orderby");
		this.pic= json.optString("pic");
		this.content= json.optString("content");
		this.share_news_id= json.optString("share_news_id");
		this.status= json.optString("status");

	}

	public JSONObject toJson()
	{
		// put with a null value drops that key, so a bean whose fields were never set serialises
		// to an empty object; a JSONException is printed and the partly filled object is still
		// returned.
		JSONObject json = new JSONObject();
		try
		{
			json.put("id", id);
			json.put("org_id", org_id);
			json.put("act_id", act_id);
			json.put("sender", sender);
			json.put("created", created);
			json.put("orderby", orderby);
			json.put("pic", pic);
			json.put("content", content);
			json.put("share_news_id", share_news_id);
			json.put("status", status);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return json;
	}

	public static News createFromJson(JSONObject json)
	{
		News user = new News();
		user.fromJson(json);
		return user;
	}
}
