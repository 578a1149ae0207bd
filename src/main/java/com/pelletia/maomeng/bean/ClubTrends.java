/*
 * Holds one club feed entry, filled either from a positional list of strings or from a JSONObject,
 * and serialised back with toJson. Both input paths parse the good_user text as JSON, keep its
 * "item" object in goodJsonObject, and set zan when that object has a key equal to
 * Applications.getInstance().getId(). The list constructor alone fills msgtype, org_id, org_name,
 * is_owner, orderby_news_id and top; fromJson leaves them untouched, and toJson writes only the
 * fields that fromJson reads.
 */
package com.pelletia.maomeng.bean;

import com.pelletia.maomeng.Applications;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubTrends {
	public String id ;
    public String msgtype;
    public String org_id;
    public String org_name;
    public String is_owner;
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
    public String goods_count;
    
    public String good_user;
    public String comment_count;
    public String comments;
    /**
     * Stays an empty object unless good_user holds JSON text; after parsing it holds the "item"
     * object, not the whole good_user document.
     */
    public JSONObject goodJsonObject = new JSONObject();
    public boolean zan = false;
    public String orderby_news_id;
    public String university;
    public boolean top = false;
    /**
     * Needs at least 19 entries, since index 18 is read unconditionally and a shorter list makes
     * get throw. A list of 20 also carries orderby_news_id, and a list of 21 adds university after
     * it; any other length leaves both null and top false.
     */
    public ClubTrends(List<String> data) throws JSONException{
        this.id = data.get(0);
        this.msgtype = data.get(1);
        this.org_id = data.get(2);
        this.org_name = data.get(3);
        this.is_owner = data.get(4);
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
        this.good_user = data.get(16).toString();
        // The literal text "null" and the empty string both skip parsing, so goodJsonObject keeps
        // its empty default and zan stays false. Any other text must parse as a JSON object
        // containing an "item" object, otherwise a JSONException leaves the constructor.
        if (!good_user.equals("null") && !good_user.equals("")){
            goodJsonObject = new JSONObject(data.get(16)).getJSONObject("item");
            if(goodJsonObject.has(Applications.getInstance().getId())){
                zan = true;
            }else{
                zan = false;
            }
        }
        this.comment_count = data.get(17);
        this.comments = data.get(18);

        // top is set when id equals orderby_news_id; for example id "42" with "42" at index 19
        // gives true, while "43" leaves it false.
        if (data.size() == 20){
            this.orderby_news_id = data.get(19);
            if (orderby_news_id.equals(id)){
                top = true;
            }
        }

        if (data.size() == 21){
            this.orderby_news_id = data.get(19);
            if (orderby_news_id.equals(id)){
                top = true;
            }
            this.university = data.get(20);
        }
    }
    public ClubTrends(){}

    /**
     * Only keyed fields are read, and absent keys become empty strings through optString. zan is
     * assigned only when good_user is non-empty, so on a reused instance an earlier true survives
     * an empty good_user.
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
            goodJsonObject = new JSONObject(good_user).getJSONObject("item");
            if(goodJsonObject.has(Applications.getInstance().getId())){
                zan = true;
            }else{
                zan = false;
            }
        }
        this.comment_count = json.optString("comment_count");
        this.comments = json.optString("comments");
        this.university = json.optString("university");
    }
    /**
     * org.json removes a key put with null, so null String fields are dropped from the output.
     * good_user is written as its raw text, so reading the result back rebuilds goodJsonObject and
     * zan.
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
			json.put("university", university);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Passes on the JSONException that fromJson raises when good_user cannot be parsed.
	 */
	public static ClubTrends createFromJson(JSONObject json) throws JSONException{
		ClubTrends user = new ClubTrends();
		user.fromJson(json);
		return user;
	}

    /**
     * Lists every field, including the derived goodJsonObject, zan and top.
     */
    @Override
    public String toString() {
        return "ClubTrends{" +
                "id='" + id + '\'' +
                ", msgtype='" + msgtype + '\'' +
                ", org_id='" + org_id + '\'' +
                ", org_name='" + org_name + '\'' +
                ", is_owner='" + is_owner + '\'' +
                ", sender='" + sender + '\'' +
                ", sendername='" + sendername + '\'' +
                ", senderavatar='" + senderavatar + '\'' +
                ", created='" + created + '\'' +
                ", orderby='" + orderby + '\'' +
                ", pic='" + pic + '\'' +
                ", content='" + content + '\'' +
                ", status='" + status + '\'' +
                ", pic_width='" + pic_width + '\'' +
                ", pic_height='" + pic_height + '\'' +
                ", goods_count='" + goods_count + '\'' +
                ", good_user='" + good_user + '\'' +
                ", comment_count='" + comment_count + '\'' +
                ", comments='" + comments + '\'' +
                ", goodJsonObject=" + goodJsonObject +
                ", zan=" + zan +
                ", orderby_news_id='" + orderby_news_id + '\'' +
                ", university='" + university + '\'' +
                ", top=" + top +
                '}';
    }
}
