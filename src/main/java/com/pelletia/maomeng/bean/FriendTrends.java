/*
 * Holds a friend feed entry built from a positional list of either 13 or 19 strings, or from a
 * JSONObject, and written back by toJson. Each path parses good_user as JSON and sets zan when its
 * "item" object has a key equal to Applications.getInstance().getId(). Unlike ClubTrends, the
 * parsed object is not kept. msgtype, org_id, org_name and university are filled only by the
 * 19-entry list.
 */
package com.pelletia.maomeng.bean;

import com.pelletia.maomeng.Applications;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendTrends {
    public String id ;
    public String sender;
    public String sendername;
    public String senderavatar;
    public String created;
    public String orderby;
    public String pic;
    public String content;
    public String status;
    public String goods_count;
    public boolean zan = false;
    
    public String good_user;
    public String comment_count;
    public String comments;

    public String msgtype;
    public String org_id;
    public String org_name;
    public String university;
    public String pic_width;
    public String pic_height;

    /**
     * The list length picks the layout: 13 entries is the short form, and 19 is the form with org
     * and picture-size columns. Any other length sets only id and leaves every other field null
     * and zan false.
     */
    public FriendTrends(List<String> data) throws JSONException{

        this.id = data.get(0);
        // Short form: good_user sits at index 10, and the two counters sit at 11 and 12.
        if(data.size() == 13) {
            this.sender = data.get(1);
            this.sendername = data.get(2);
            this.senderavatar = data.get(3);
            this.created = data.get(4);
            this.orderby = data.get(5);
            this.pic = data.get(6);
            this.content = data.get(7);
            this.status = data.get(8);
            this.goods_count = data.get(9);
            this.good_user = data.get(10);
            // "null" and the empty string skip parsing. Any other text must be a JSON object with
            // an "item" object, otherwise a JSONException leaves the constructor with zan
            // unchanged.
            if (!good_user.equals("null") && !good_user.equals("")) {
                JSONObject goodJsonObject = new JSONObject(data.get(10)).getJSONObject("item");
                if (goodJsonObject.has(Applications.getInstance().getId())) {
                    zan = true;
                } else {
                    zan = false;
                }
            }
            this.comment_count = data.get(11);
            this.comments = data.get(12);
        }else if (data.size() == 19){
            this.msgtype = data.get(1);
            this.org_id = data.get(2);
            this.org_name = data.get(3);
            this.university = data.get(4);
            this.sender = data.get(5);
            this.sendername = data.get(6);
            this.senderavatar = data.get(7);
            this.created = data.get(8);
            this.orderby = data.get(9);
            this.pic = data.get(10);
            this.content = data.get(11);
            this.status = data.get(12);
            this.pic_width = data.get(13);
            this.pic_height = data.get(14);
            this.goods_count = data.get(15);
            this.good_user = data.get(16);
            if (!good_user.equals("null") && !good_user.equals("")) {
                JSONObject goodJsonObject = new JSONObject(data.get(16)).getJSONObject("item");
                if (goodJsonObject.has(Applications.getInstance().getId())) {
                    zan = true;
                } else {
                    zan = false;
                }
            }
            this.comment_count = data.get(17);
            this.comments = data.get(18);
        }
    }
    public FriendTrends(){}

    /**
     * Reads pic_width and pic_height but none of the org columns. zan is only assigned when
     * good_user is non-empty.
     */
    public void fromJson(JSONObject json) throws JSONException{
    	this.id = json.optString("id");
        this.sender = json.optString("sender");
        this.sendername = json.optString("sendername");
        this.senderavatar = json.optString("senderavatar");
        this.created = json.optString("created");
        this.orderby = json.optString("orderby");
        this.pic = json.optString("pic");
        this.content = json.optString("content");
        this.status = json.optString("status");
        this.pic_width =  json.optString("pic_width");
        this.pic_height =  json.optString("pic_height");
        this.goods_count = json.optString("goods_count");
        this.good_user = json.optString("good_user");
        if (!good_user.equals("null") && !good_user.equals("")){
            JSONObject goodJsonObject = new JSONObject(good_user).getJSONObject("item");
            if(goodJsonObject.has(Applications.getInstance().getId())){
                zan = true;
            }else{
                zan = false;
            }
        }
        this.comment_count = json.optString("comment_count");
        this.comments = json.optString("comments");
    }
    /**
     * Writes exactly the keys that fromJson reads. org.json drops Strings that are null, which
     * happens to pic_width and pic_height after the short list form.
     */
    public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
            json.put("id", id);
            json.put("sender", sender);
            json.put("sendername",sendername);
            json.put("senderavatar",senderavatar);
            json.put("created",created);
            json.put("orderby",orderby);
            json.put("pic",pic);
            json.put("content",content);
            json.put("status",status);
            json.put("pic_width", pic_width);
            json.put("pic_height", pic_height);
            json.put("goods_count",goods_count);
            json.put("good_user",good_user);
            json.put("comment_count",comment_count);
			json.put("comments", comments);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	public static FriendTrends createFromJson(JSONObject json) throws JSONException{
		FriendTrends user = new FriendTrends();
		user.fromJson(json);
		return user;
	}
}
