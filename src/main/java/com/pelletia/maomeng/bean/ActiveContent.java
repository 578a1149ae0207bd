/*
 * Holds one activity record as public string fields. The fields are filled either by one of
 * several constructors, each reading a positional list with its own fixed column layout, or from
 * JSON through fromJson. The constructors' extra parameters are never read; their types only
 * select the layout. toJson writes a subset of the fields back to JSON, and createFromJson pairs
 * the empty constructor with fromJson.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveContent {
	 public String id;           	    	
     public String org_id;           	    	
     public String category;           	    	
     public String categoryname;           	    	
     public String owner;           	    	
     public String ownername;           	    	
     public String created;           	    	
     public String begin_time;           	    	
     public String end_time;           	    	
     public String title;           	    	
     public String content;           	    	
     public String ps_count;           	    	
     public String reality_ps_count;           	    	
     public String pic;           	    	
     public String location_x;           	    	
     public String location_y;           	    	
     public String location;           	    	
     public String status;           	    	
     public String university;
    //是否报名
     public String is_join = "";
    //是否签到
     public String is_sign = "";
     public String sign_count;
     
     
     //实名活动新加项
     public String org_name;
     public String is_allow_other;
     public String is_use_money;
     public String owner_opinion;
     public String vote_status;
     public String vote_result;
     public String is_admin;
     public String is_this_org;
     public String server_time;
     
     public String alluse;
     
     //新报名的活动项目
     public String id_type;
     public String thumb;
     
     /**
      * Leaves every field null except is_join and is_sign, which keep their initial empty strings.
      */
     public ActiveContent() {
		super();
     }
     
   //活动信息  班级活动
     public ActiveContent(List<String> d,int type){
    	 // Layout of 18 entries with no end_time column, so title sits at index 8 and later
    	 // columns sit one place earlier than in the Boolean layouts. end_time stays null and
    	 // is_join comes from index 17.
    	 id = d.get(0);
    	 org_id = d.get(1);
    	 category = d.get(2);
    	 categoryname = d.get(3);
    	 owner = d.get(4);
    	 ownername = d.get(5);
    	 created = d.get(6);
    	 begin_time = d.get(7);
    	 title = d.get(8);
    	 content = d.get(9);
    	 ps_count = d.get(10);
    	 reality_ps_count = d.get(11);
    	 pic = d.get(12);
    	 location_x = d.get(13);
    	 location_y = d.get(14);
    	 location = d.get(15);
    	 status  = d.get(16);
    	 is_join = d.get(17);
 	}
     
     //猫谜
     public ActiveContent(List<String> d,Boolean is_cat){
    	 id = d.get(0);
    	 org_id = d.get(1);
    	 category = d.get(2);
    	 categoryname = d.get(3);
    	 owner = d.get(4);
    	 ownername = d.get(5);
    	 created = d.get(6);
    	 begin_time = d.get(7);
    	 end_time = d.get(8);
    	 title = d.get(9);
    	 content = d.get(10);
    	 ps_count = d.get(11);
    	 reality_ps_count = d.get(12);
    	 pic = d.get(13);
    	 location_x = d.get(14);
    	 location_y = d.get(15);
    	 location = d.get(16);
    	 status  = d.get(17);
       
	}
     
     //猫谜（含所属大学）
     public ActiveContent(List<String> d,Boolean is_cat,Boolean with_university){
    	 id = d.get(0);
    	 org_id = d.get(1);
    	 category = d.get(2);
    	 categoryname = d.get(3);
    	 owner = d.get(4);
    	 ownername = d.get(5);
    	 created = d.get(6);
    	 begin_time = d.get(7);
    	 end_time = d.get(8);
    	 title = d.get(9);
    	 content = d.get(10);
    	 ps_count = d.get(11);
    	 reality_ps_count = d.get(12);
    	 pic = d.get(13);
    	 location_x = d.get(14);
    	 location_y = d.get(15);
    	 location = d.get(16);
    	 status  = d.get(17);
    	 university = d.get(18);
	}
     
     //原生活动     
     public ActiveContent(List<String> d,int type,int specialType) {
    	 	id = d.get(0);
            org_id = d.get(1);
            category = d.get(2);
            categoryname = d.get(3);
            owner = d.get(4);
            ownername = d.get(5);
            created = d.get(6);
            begin_time = d.get(7);
            end_time = d.get(8);
            title = d.get(9);
            content = d.get(10);
            ps_count = d.get(11);
            reality_ps_count = d.get(12);
            pic = d.get(13);
            sign_count = d.get(14);
            location_x = d.get(15);
            location_y = d.get(16);
            location = d.get(17);
            is_join = d.get(18);
            is_sign = d.get(19);
            university = d.get(20);
     }   
     
     //原生活动型       积分活动型
     public ActiveContent(List<String> d,String school_org,String integral_round){
  		id = d.get(0);
        org_id = d.get(1);
        org_name = d.get(2);
        id_type = d.get(3);
        thumb = d.get(4);
        category = d.get(5);
        categoryname = d.get(6);
        owner = d.get(7);
        ownername = d.get(8);
        created = d.get(9);
        begin_time = d.get(10);
        end_time = d.get(11);
        title = d.get(12);
        content = d.get(13);
        ps_count = d.get(14);
        reality_ps_count = d.get(15);
        pic = d.get(16);
        location_x = d.get(17);
        location_y = d.get(18);
        location = d.get(19);
        status = d.get(20);
        vote_status = d.get(21);
        server_time = d.get(22);
    	is_join = d.get(23);
        university = d.get(24);
        is_use_money = d.get(25);
      }
     
     //实名活动型（积分形式）
     public ActiveContent(List<String> d,String referred_type){
    	    id = d.get(0);
    	 	org_id = d.get(1);
    	 	category = d.get(2);
    	 	categoryname = d.get(3);
    	 	owner = d.get(4);
    	 	ownername = d.get(5);
    	 	created = d.get(6);
    	 	begin_time = d.get(7);
    	 	end_time = d.get(8);
    	 	title = d.get(9);
    	 	content = d.get(10);
    	 	ps_count = d.get(11);
    	 	reality_ps_count = d.get(12);
    	 	pic = d.get(13);
    	 	sign_count = d.get(14);
    	 	location_x = d.get(15);
    	 	location_y = d.get(16);
    	 	location = d.get(17);
    	 	org_name = d.get(18);
    	 	is_allow_other = d.get(19);
    	 	is_use_money = d.get(20);
    	 	owner_opinion = d.get(21);
    	 	vote_status = d.get(22);
    	 	vote_result = d.get(23);
    	 	is_admin = d.get(24);
    	 	is_this_org = d.get(25);
    	 	server_time = d.get(26);
    	 	is_join = d.get(27);
    	 	university = d.get(28);
    	 	alluse= d.get(29);
    	 	is_sign = d.get(30);
          
  	}
     
     
     /**
      * Reads the first 14 columns the same way for every list, then picks the rest by size. A size
      * not handled below leaves the later fields at their defaults, and a list shorter than 14
      * throws IndexOutOfBoundsException.
      */
     public ActiveContent(List<String> d) {  	
            id = d.get(0);
            org_id = d.get(1);
            category = d.get(2);
            categoryname = d.get(3);
            owner = d.get(4);
            ownername = d.get(5);
            created = d.get(6);
            begin_time = d.get(7);
            end_time = d.get(8);
            title = d.get(9);
            content = d.get(10);
            ps_count = d.get(11);
            reality_ps_count = d.get(12);
            pic = d.get(13);
            switch (d.size()) {
            // Size 18 matches the (List, Boolean) layout; 19 adds university at 18, and 20 also
            // adds is_join at 19.
            case 18:
	            location_x = d.get(14);
	            location_y = d.get(15);
	            location = d.get(16);
	            status = d.get(17);
				break;
            case 19:
            	 location_x = d.get(14);
 	             location_y = d.get(15);
 	             location = d.get(16);
 	             status = d.get(17);
 	             university = d.get(18);
            	break;
            case 20:
            	 location_x = d.get(14);
	             location_y = d.get(15);
	             location = d.get(16);
	             status = d.get(17);
	             university = d.get(18);
	             is_join = d.get(19);
            	break;
            // A 21-entry list is read differently here than in the (List, int, int) form: status
            // sits at 18, is_sign at 19 and is_join at 20, and university is not read.
            case 21:
            	 sign_count = d.get(14);
            	 location_x = d.get(15);
                 location_y = d.get(16);
                 location = d.get(17);
                 status = d.get(18);
                 is_sign = d.get(19);
                 is_join = d.get(20);
            	break;
			}           
			
	}
     
     /**
      * Copies values by key. optString gives an empty string for a missing key, so absent fields
      * become "" rather than null. is_join, is_sign, sign_count and server_time are not read and
      * keep their current values.
      */
     public void fromJson(JSONObject json){
    	 id = json.optString("id");
    	 org_id = json.optString("org_id");
         category = json.optString("category");
         categoryname = json.optString("categoryname");
         owner = json.optString("owner");
         ownername = json.optString("ownername");
         created = json.optString("created");
         begin_time = json.optString("begin_time");
         end_time = json.optString("end_time");
         title = json.optString("title");
         content = json.optString("content");
         ps_count = json.optString("ps_count");
         reality_ps_count = json.optString("reality_ps_count");
         id_type = json.optString("id_type");
         thumb = json.optString("thumb");
         pic = json.optString("pic");
         location_x = json.optString("location_x");
         location_y = json.optString("location_y");
         location = json.optString("location");
         status = json.optString("status");
         university = json.optString("university");
         org_name = json.optString("org_name");
         is_allow_other = json.optString("is_allow_other");
         is_use_money = json.optString("is_use_money");
         owner_opinion = json.optString("owner_opinion");
         vote_status = json.optString("vote_status");
         vote_result = json.optString("vote_result");
         alluse = json.optString("alluse");
         is_admin = json.optString("is_admin");
         is_this_org = json.optString("is_this_org");
    	 
     }
     /**
      * Leaves out id_type, thumb, org_name, sign_count, is_sign and server_time, and writes
      * is_join, which fromJson does not read back. A toJson then createFromJson round trip
      * therefore does not keep those values.
      */
     public JSONObject toJson(){
    	 JSONObject json = new JSONObject();
    	 try {
			// In org.json, put with a null value removes the key, so null fields are absent from
			// the output and fromJson reads them back as "".
			json.put("id", id);
			json.put("org_id", org_id);
			json.put("category", category);
			json.put("categoryname", categoryname);
			json.put("owner", owner);
			json.put("ownername", ownername);
			json.put("created", created);
			json.put("begin_time", begin_time);
			json.put("end_time", end_time);
			json.put("title", title);
			json.put("content", content);
			json.put("ps_count", ps_count);
			json.put("reality_ps_count", reality_ps_count);
			json.put("pic", pic);
			json.put("location_x", location_x);
			json.put("location_y", location_y);
			json.put("location", location);
			json.put("status", status);
			json.put("university", university);
			json.put("is_join", is_join);
			json.put("is_allow_other", is_allow_other);
			json.put("is_use_money", is_use_money);
			json.put("owner_opinion", owner_opinion);
			json.put("vote_status", vote_status);
			json.put("vote_result", vote_result);
			json.put("alluse", alluse);
			json.put("is_admin", is_admin);
			json.put("is_this_org", is_this_org);
		} catch (JSONException e) {
			// A failure is only printed; the object built so far is still returned.
			e.printStackTrace();
		}
    	 
    	 return json;
     }
     
     /**
      * Keys that fromJson skips keep the empty constructor's defaults: null, or "" for is_join and
      * is_sign.
      */
     public static ActiveContent createFromJson(JSONObject json){
    	 ActiveContent user = new ActiveContent();
    	 user.fromJson(json);
    	 return user;
     }
     
}
