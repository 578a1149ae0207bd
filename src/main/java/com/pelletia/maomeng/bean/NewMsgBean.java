/*
 * Carries six count values as strings and copies them between the bean and a JSON object under
 * identical key names. createFromJson builds an empty bean and fills it through fromJson.
 */
package com.pelletia.maomeng.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMsgBean
{
	public String sys_count;
	public String invite_count;
	public String org_count;
	public String act_count;
	public String me_count;
	public String count;


	public void fromJson(JSONObject json)
	{
		// optString gives an empty string for a missing key, so an absent count becomes "" rather
		// than null.
		this.sys_count = json.optString("sys_count");
		this.invite_count = json.optString("invite_count");
		this.org_count = json.optString("org_count");
		this.act_count = json.optString("act_count");
		this.me_count = json.optString("me_count");
		this.count = json.optString("count");
	}

	public JSONObject toJson()
	{
		JSONObject json = new JSONObject();
		// A JSONException from put is printed and swallowed, so the caller always gets an object
		// back, possibly without the keys after the failing put.
		try
		{
			json.put("sys_count", sys_count);
			json.put("invite_count", invite_count);
			json.put("org_count", org_count);
			json.put("act_count", act_count);
			json.put("me_count", me_count);
			json.put("count", count);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		return json;
	}

	public static NewMsgBean createFromJson(JSONObject json)
	{
		NewMsgBean newMsg = new NewMsgBean();
		newMsg.fromJson(json);
		return newMsg;
	}
}
