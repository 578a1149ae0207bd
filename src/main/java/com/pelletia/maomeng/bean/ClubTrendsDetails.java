/*
 * Holds a single feed entry for a detail view, built from a 13- or 14-entry positional list or
 * from a JSONObject, and written back out with toJson. Both paths parse good_user the same way:
 * its "item" object becomes goodJsonObject, and zan is set when that object has a key equal to
 * Applications.getInstance().getId(). Only the list constructor fills orderby_news_id and top.
 */
package com.pelletia.maomeng.bean;

import com.pelletia.maomeng.Applications;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubTrendsDetails {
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

    public String good_user;
    public String comment_count;
    public String comments;
    public JSONObject goodJsonObject = new JSONObject();
    public boolean zan = false;
    public String orderby_news_id;
    public boolean top = false;

    /**
     * Indexes 0 to 12 are read unconditionally, so fewer than 13 entries makes get throw, and a
     * 14th entry is taken as orderby_news_id. This layout differs from ClubTrends, whose list has
     * org and picture-size columns before good_user.
     */
    public ClubTrendsDetails(List<String> data) throws JSONException{
        this.id = data.get(0);
        this.sender = data.get(1);
        this.sendername = data.get(2);
        this.senderavatar = data.get(3);
        this.created = data.get(4);
        this.orderby = data.get(5);
        this.pic = data.get(6);
        this.content = data.get(7);
        this.status = data.get(8);
        this.goods_count = data.get(9);
        this.good_user = data.get(10).toString();
        System.out.println("===========" + good_user);
        // "null" and the empty string both skip parsing and leave zan false. Any other text that
        // is not a JSON object holding an "item" object raises a JSONException out of the
        // constructor.
        if (!good_user.equals("null") && !good_user.equals("")){
            goodJsonObject = new JSONObject(data.get(10)).getJSONObject("item");
            if(goodJsonObject.has(Applications.getInstance().getId())){
                zan = true;
            }else{
                zan = false;
            }
        }
        this.comment_count = data.get(11);
        this.comments = data.get(12);

        // With 13 entries orderby_news_id stays null and top stays false. With 14, top is true
        // only when the entry at index 13 equals id, for example "7" and "7".
        if (data.size() == 14){
            this.orderby_news_id = data.get(13);
            if (orderby_news_id.equals(id)){
                top = true;
            }
        }
    }
    public ClubTrendsDetails(){}

    /**
     * Reads the same keys that toJson writes, so toJson output fed to createFromJson reproduces
     * the fields, with never-set Strings returning as empty strings.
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
    }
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
            json.put("goods_count",goods_count);
            json.put("good_user",good_user);
            json.put("comment_count",comment_count);
            json.put("comments", comments);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public static ClubTrendsDetails createFromJson(JSONObject json) throws JSONException{
        ClubTrendsDetails user = new ClubTrendsDetails();
        user.fromJson(json);
        return user;
    }
}
