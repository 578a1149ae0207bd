/*
 * Holds one feed post read by position from a list of 19 entries and works out whether the current
 * user has liked it.
 */
package com.pelletia.maomeng.bean;

import com.pelletia.maomeng.Applications;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveTrends {

	public String id;    	
	public String msgtype;
	public String org_id;
	public String org_name;
	public String sender;
	public String sendername;
	public String senderavatar;
	public String created;
	public String orderby;
	public String pic;
	public String content;
	public String status;
	public String pic_width;
	public String pic_height;
	public String is_goods;
	public String goods_count;
	public String good_user ="";
	
	//判断是否已赞
	public boolean zan = false;
	
	public String comment_count;
	public String comments;
	
	
	public ActiveTrends() {
		super();
	}
	
	public ActiveTrends(List<String> d) throws JSONException {
		id = d.get(0);
		msgtype = d.get(1);
		org_id = d.get(2);
		org_name = d.get(3);
		sender = d.get(4);
		sendername = d.get(5);
		senderavatar = d.get(6);
		created = d.get(7);
		orderby = d.get(8);
		pic = d.get(9);
		content = d.get(10);
		status = d.get(11);
		pic_width = d.get(12);
		pic_height = d.get(13);
		is_goods = d.get(14);
		goods_count = d.get(15);
		
		// Entry 16 is parsed only when it is neither empty nor the text "null". It must then be a
		// JSON object containing an "item" object, or JSONException reaches the caller. zan
		// becomes true when item has a key equal to the current user's id from Applications.
		good_user = d.get(16).toString();
		if(!good_user.equals("null") && !good_user.equals("")){
			JSONObject jsonObject2 = new JSONObject(d.get(16).toString())
			.getJSONObject("item");
			if(jsonObject2.has(Applications.getInstance().getId())){
				zan = true;
			}else{
				zan = false;
			}
		
		}
		
		comment_count = d.get(17);
		comments = d.get(18);
	
	}
	
}
