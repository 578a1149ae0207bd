/*
 * Turns JSON response text into the app's bean objects, and turns one User back into a JSONObject,
 * with one static method per response shape. Three parsing styles appear: Gson maps a list stored
 * under one key, hand-written loops read rows that are positional JSON arrays, and keyed lookups
 * fill a single bean or return one string. The methods catch exceptions themselves and print the
 * stack trace. Apart from getClubUrl, which catches only JSONException, a caller gets null, an
 * empty or partly filled bean or list, or an empty string instead of an exception. The nested
 * comparators order some lists after parsing; nothing is shared between calls, so the methods can
 * be called in any order.
 */
package com.pelletia.maomeng.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.bean.ActiveInvite;
import com.pelletia.maomeng.bean.Balances;
import com.pelletia.maomeng.bean.ClubCheckDynamic;
import com.pelletia.maomeng.bean.ClubDetail;
import com.pelletia.maomeng.bean.ClubDetailUrl;
import com.pelletia.maomeng.bean.ClubDetailUrlNext;
import com.pelletia.maomeng.bean.Contribution;
import com.pelletia.maomeng.bean.DiggList;
import com.pelletia.maomeng.bean.DynamicDetail;
import com.pelletia.maomeng.bean.DynamicDetailReplay;
import com.pelletia.maomeng.bean.EventInform;
import com.pelletia.maomeng.bean.Expense;
import com.pelletia.maomeng.bean.ExpenseContext;
import com.pelletia.maomeng.bean.FansMember;
import com.pelletia.maomeng.bean.Heat;
import com.pelletia.maomeng.bean.Income;
import com.pelletia.maomeng.bean.IncomeContext;
import com.pelletia.maomeng.bean.IsUpdate;
import com.pelletia.maomeng.bean.MyContribution;
import com.pelletia.maomeng.bean.MyHeat;
import com.pelletia.maomeng.bean.MyIncomePayChildEntity;
import com.pelletia.maomeng.bean.MyIncomePayEntity;
import com.pelletia.maomeng.bean.NewContribution;
import com.pelletia.maomeng.bean.NewOrgContribution;
import com.pelletia.maomeng.bean.ShopBean;
import com.pelletia.maomeng.bean.Sponsor;
import com.pelletia.maomeng.bean.SysAct;
import com.pelletia.maomeng.bean.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and stateless nested comparators, so no instance is needed and calls
 * do not affect each other.
 */
public class JsonTools {
	
	//获取推荐活动列表的json解析
	public static List<SysAct> getRecommendactInfo(String jsonString) {
		// Never null: bad input gives an empty list, and a failure part way through gives the rows
		// read before it.
		List<SysAct> sysactlist = new ArrayList<SysAct>();

        try {
        	JSONObject rootObject = new JSONObject(jsonString);
   		    // If "list" or "data" is missing, optJSONObject or optJSONArray returns null and the
   		    // next call throws a NullPointerException. The catch below turns that into an empty
   		    // result.
   		    JSONArray list = rootObject.optJSONObject("list").optJSONArray("data");
   		    for (int i = 0; i < list.length(); i++) {
   		    	SysAct sysact = new SysAct();
   		    	// Each row is itself an array of 27 values in a fixed column order, from the id at
   		    	// index 0 to the owner's opinion at index 26. Each value is stored as its toString
   		    	// text, so a JSON null becomes the string "null". A row with fewer values makes
   		    	// get throw, which ends the whole loop: earlier rows are kept and later ones
   		    	// dropped.
   		    	sysact.setId(list.optJSONArray(i).get(0).toString());
   		    	sysact.setOrg_id(list.optJSONArray(i).get(1).toString());
   		    	sysact.setCategory(list.optJSONArray(i).get(2).toString());
   		    	sysact.setCategoryname(list.optJSONArray(i).get(3).toString());
   		    	sysact.setOrg_name(list.optJSONArray(i).get(4).toString());
   		    	sysact.setId_type(list.optJSONArray(i).get(5).toString());
   		    	sysact.setThumb(list.optJSONArray(i).get(6).toString());
   		    	sysact.setOwner(list.optJSONArray(i).get(7).toString());
   		    	sysact.setOwnername(list.optJSONArray(i).get(8).toString());
   		    	sysact.setCreated(list.optJSONArray(i).get(9).toString());
   		    	sysact.setBegin_time(list.optJSONArray(i).get(10).toString());
   		    	sysact.setTitle(list.optJSONArray(i).get(11).toString());
   		    	sysact.setContent(list.optJSONArray(i).get(12).toString());
   		    	sysact.setPs_count(list.optJSONArray(i).get(13).toString());
   		    	sysact.setReality_ps_count(list.optJSONArray(i).get(14).toString());
   		    	sysact.setPic(list.optJSONArray(i).get(15).toString());
   		    	sysact.setLocation_x(list.optJSONArray(i).get(16).toString());
   		    	sysact.setLocation_y(list.optJSONArray(i).get(17).toString());
   		    	sysact.setLocation(list.optJSONArray(i).get(18).toString());
   		    	sysact.setStatus(list.optJSONArray(i).get(19).toString());
   		    	sysact.setEnd_time(list.optJSONArray(i).get(20).toString());
   		    	sysact.setIs_join(list.optJSONArray(i).get(21).toString());
   		    	sysact.setUniversity(list.optJSONArray(i).get(22).toString());
   		    	sysact.setServer_time(list.optJSONArray(i).get(23).toString());
   		    	sysact.setVote_status(list.optJSONArray(i).get(24).toString());
   		    	sysact.setVote_result(list.optJSONArray(i).get(25).toString());
   		    	sysact.setOwner_opinion(list.optJSONArray(i).get(26).toString());
   		    	
   		    	// A row is added only after all 27 columns are read, so no half-filled SysAct
   		    	// enters the list.
   		    	sysactlist.add(sysact);
   		    }
		}catch (Exception e) {
		e.printStackTrace();
		}		
		return sysactlist;
	}
	
	//获取商城的json解析
	public static List<ShopBean> getShopBean(String jsonString) {
		// Starts as null and stays null if parsing fails, so callers must test for null rather
		// than for an empty list.
		List<ShopBean> listShopBean = null;
		try {
			JSONObject rootObject = new JSONObject(jsonString);
			// getString throws when "list" is absent, which leaves the result null. Otherwise the
			// value's JSON text is handed to Gson and mapped field by field onto ShopBean.
			String dataString = rootObject.getString("list");
			Gson g = new Gson();
			// The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
			// builds ShopBean objects rather than plain maps.
			listShopBean = g.fromJson(dataString,
					new TypeToken<List<ShopBean>>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return listShopBean;
	}
	
	//系统升级的json解析
		public static IsUpdate getIsUpdate(String jsonString){
			
			// Created before parsing, so a response that is not valid JSON still yields a non-null
			// IsUpdate with no fields set.
			IsUpdate isupdate = new IsUpdate();
			
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				// optString returns an empty string for a missing key, so a response carrying only
				// some of the four keys still fills the ones present.
				isupdate.setType(rootObject.optString("type"));				
				isupdate.setNew_version(rootObject.optString("new_version"));
				isupdate.setDescription(rootObject.optString("description"));
				isupdate.setUrl(rootObject.optString("url"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return isupdate;
		}
			
	//获取新的热度和捐赠的json解析
	public static List<NewContribution> getNewContribution(String jsonString) {
		// Same Gson pattern as getShopBean, but the list sits under "data". The result is null
		// when that key is missing or the text is not valid JSON.
		List<NewContribution> listNewContribution = null;
		try {
			JSONObject rootObject = new JSONObject(jsonString);
			String dataString = rootObject.getString("data");
			Gson g = new Gson();
			listNewContribution = g.fromJson(dataString,
					new TypeToken<List<NewContribution>>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return listNewContribution;
	}
	

	//获取我在组团捐赠的json解析
		public static List<NewOrgContribution> getNewOrgContribution(String jsonString) {
			List<NewOrgContribution> listNewOrgContribution = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				// A missing "data" key makes getString throw, so the method returns null rather
				// than an empty list.
				String dataString = rootObject.getString("data");
				Gson g = new Gson();
				listNewOrgContribution = g.fromJson(dataString,
						new TypeToken<List<NewOrgContribution>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listNewOrgContribution;
		}
	//社团验证动态列表json数组解析
		public static List<ClubCheckDynamic> getClubCheckDynamic(String jsonString) {
			// Returns an empty list, not null, when any step of the nested path below is absent.
			List<ClubCheckDynamic> dynamiclist = new ArrayList<ClubCheckDynamic>();

	        try {
	        JSONObject rootObject = new JSONObject(jsonString);
	   		// The rows sit deep in the response: list.data holds an array whose element 0 is an
	   		// object with its own list.data. getEventInform reads element 1 of that same inner
	   		// array, and getClubActContpage reads "item" from this element 0, so one response can
	   		// feed all three methods.
	   		JSONArray list = rootObject.optJSONObject("list").optJSONArray("data").optJSONArray(0).optJSONObject(0).optJSONObject("list").optJSONArray("data");
	   		for (int i = 0; i < list.length(); i++) {
	   			ClubCheckDynamic dynamic = new ClubCheckDynamic();
	   			// Each row holds 22 positional values, indexes 0 to 21. A shorter row makes get
	   			// throw, which ends parsing and keeps only the rows before it.
	   			dynamic.setId(list.optJSONArray(i).get(0).toString());
	   			dynamic.setMsgtype(list.optJSONArray(i).get(1).toString());
	   			dynamic.setOrg_id(list.optJSONArray(i).get(2).toString());
	   			dynamic.setOrg_name(list.optJSONArray(i).get(3).toString());
	   			dynamic.setIs_owner(list.optJSONArray(i).get(4).toString());
	   			dynamic.setSender(list.optJSONArray(i).get(5).toString());
	   			dynamic.setSendername(list.optJSONArray(i).get(6).toString());
	   			dynamic.setSenderavatar(list.optJSONArray(i).get(7).toString());
	   			dynamic.setCreated(list.optJSONArray(i).get(8).toString());
	   			dynamic.setOrderby(list.optJSONArray(i).get(9).toString());
	   			dynamic.setPic(list.optJSONArray(i).get(10).toString());
	   			dynamic.setContent(list.optJSONArray(i).get(11).toString());
	   			dynamic.setStatus(list.optJSONArray(i).get(12).toString());
	   			dynamic.setPic_width(list.optJSONArray(i).get(13).toString());
	   			dynamic.setPic_height(list.optJSONArray(i).get(14).toString());
	   			dynamic.setGoods_count(list.optJSONArray(i).get(15).toString());
	   			dynamic.setGood_user(list.optJSONArray(i).get(16).toString());
	   			dynamic.setComment_count(list.optJSONArray(i).get(17).toString());
	   			dynamic.setComments(list.optJSONArray(i).get(18).toString());
	   			dynamic.setOrderby_news_id(list.optJSONArray(i).get(19).toString());
	   			dynamic.setUniversity(list.optJSONArray(i).get(20).toString());
	   			dynamic.setIs_good(list.optJSONArray(i).get(21).toString());	
	   		    
		    	
		    	dynamiclist.add(dynamic);
		    }
			}catch (Exception e) {
			e.printStackTrace();
			}		
			return dynamiclist;
		}
		
		
		//获取组织成员的json解析
		public static List<FansMember> getClubmember(String jsonString) {
			// The members are returned sorted by admin level using ComparatorFansMember.
			List<FansMember> listFansMember = new ArrayList<FansMember>();

			try {
				JSONObject rootObject = new JSONObject(jsonString);
				JSONArray list = rootObject.optJSONObject("list").optJSONArray(
						"data");
				for (int i = 0; i < list.length(); i++) {
					FansMember fansmember = new FansMember();

					fansmember.setOrg_id(list.optJSONArray(i).get(0).toString());
					fansmember.setUid(list.optJSONArray(i).get(1).toString());
					// An admin value of "0" is stored as "3", so under the string comparison in
					// ComparatorFansMember those members sort after levels "1" and "2". For
					// example, raw levels 2, 0, 1 become "2", "3", "1" and sort to "1", "2", "3".
					if (list.optJSONArray(i).get(2).toString().equals("0")) {
						fansmember.setAdmin("3");
					} else {
						fansmember.setAdmin(list.optJSONArray(i).get(2)
								.toString());
					}

					fansmember.setCreated(list.optJSONArray(i).get(3)
							.toString());
					fansmember.setReceive(list.optJSONArray(i).get(4)
							.toString());
					fansmember.setNickname(list.optJSONArray(i).get(5)
							.toString());
					fansmember.setOrderbyfirst(list.optJSONArray(i).get(6)
							.toString());
					fansmember.setAvatar(list.optJSONArray(i).get(7).toString());
					fansmember.setGender(list.optJSONArray(i).get(8).toString());
					fansmember.setUniversity(list.optJSONArray(i).get(9)
							.toString());

					listFansMember.add(fansmember);
				}
				// Every member's admin was set from a non-null string above, which the comparator
				// needs because it calls compareTo on it.
				if (listFansMember != null) {
					Comparator<FansMember> cmp = new ComparatorFansMember();
					Collections.sort(listFansMember, cmp);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listFansMember;
		}
		//将所有的成员按照成员的等级进行排序
		static class ComparatorFansMember implements Comparator<FansMember> {

			/**
			 * Orders ascending by the admin string, compared as text. Precondition: F1's admin
			 * must not be null.
			 */
			public int compare(FansMember F1, FansMember F2) {
				int flag = F1.getAdmin()
						.compareTo(F2.getAdmin());

				return flag;
			}
		}
		
		//获取DiggList列表的json解析
		public static List<DiggList> getDiggList(String jsonString) {
			// Gson list under "data"; null when the key is missing or parsing fails.
			List<DiggList> listDiggList = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				String dataString = rootObject.getString("data");
				Gson g = new Gson();
				listDiggList = g.fromJson(dataString, new TypeToken<List<DiggList>>(){}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listDiggList;
		}

		//DiggList列表总页数的json解析
		public static String getDiggListtotalCount(String jsonString) {
			// The result is an empty string both when parsing fails and when "countpage" is
			// missing, because optString also yields an empty string, so callers cannot tell the
			// two apart.
			String totalCount = "";
			try{
		  	    JSONObject rootObject = new JSONObject(jsonString);
		  	    totalCount = rootObject.optString("countpage");		  		
	      	}catch (Exception e) {
				e.printStackTrace();
			}		
			return totalCount;
		}
		//社团详情的json解析
		public static ClubDetail getClubDetail(String jsonString) {

			// Text that is not valid JSON leaves this null. The ClubDetail created next is
			// replaced by createFromJson's result, so it survives only if createFromJson throws,
			// and then an empty ClubDetail is returned rather than null.
			ClubDetail clubDetail = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				clubDetail = new ClubDetail();
				clubDetail = ClubDetail.createFromJson(rootObject);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return clubDetail;
		}
		/**
		 * Builds a two-level link list: each object in "thirddata" gives a title and url, and its
		 * optional "sub" array gives child links of its own.
		 */
		public static List<ClubDetailUrl> getClubUrl(String jsonString) {

			List<ClubDetailUrl> list = new ArrayList<ClubDetailUrl>();
			
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				// A missing "thirddata" gives null here, and the method returns the empty list.
				JSONArray array = rootObject.optJSONArray("thirddata");
				if(array != null){
				for (int i = 0; i < array.length(); i++) {	
					JSONObject nowjson = array.optJSONObject(i);
					ClubDetailUrl clubdetailurl = new ClubDetailUrl();
					// getString throws on a missing title or url. Because only JSONException is
					// caught below, that ends parsing with the entries gathered so far. A
					// NullPointerException from an element that is not an object is not caught and
					// reaches the caller.
					clubdetailurl.setTitle(nowjson.getString("title"));
					clubdetailurl.setUrl(nowjson.getString("url"));
					List<ClubDetailUrlNext> urlnext = new ArrayList<ClubDetailUrlNext>();
					JSONArray arraynext = nowjson.optJSONArray("sub");
					if ( arraynext!= null) {
						for (int j = 0; j < arraynext.length(); j++) {
							JSONObject nownextjson = arraynext.optJSONObject(j);
							ClubDetailUrlNext clubdetailurlnext = new ClubDetailUrlNext();
							// Child fields use optString, so a child missing its title or url gets
							// an empty string instead of stopping the parse.
							clubdetailurlnext.setTitle(nownextjson.optString("title"));
							clubdetailurlnext.setUrl(nownextjson.optString("url"));
							urlnext.add(clubdetailurlnext);
						}
						clubdetailurl.setUrlnext(urlnext);
					} else {
						// With no "sub" array the child list is null, not empty, so code reading
						// urlnext must handle both cases.
						clubdetailurl.setUrlnext(null);
					}
					// Entries whose own url is empty are dropped even when they have children. For
					// example, a heading with url "" and two sub links is left out together with
					// both links.
					if(!nowjson.getString("url").equals("")){
					    list.add(clubdetailurl);
				    }
				}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}
		
		//获取活动通知的json解析
				public static List<EventInform> getEventInform(String jsonString) {
					// Empty list when the nested path is absent; partial list when a row fails.
					List<EventInform> eventinformlist = new ArrayList<EventInform>();

			        try {
			        	JSONObject rootObject = new JSONObject(jsonString);
			   		    // Same outer response as getClubCheckDynamic, but this takes element 1 of
			   		    // the inner array, whose list.data holds these rows.
			   		    JSONArray list = rootObject.optJSONObject("list").optJSONArray("data").optJSONArray(0).optJSONObject(1).optJSONObject("list").optJSONArray("data");
			   		    for (int i = 0; i < list.length(); i++) {
			   		    	EventInform eventinform = new EventInform();
			   		    	// Rows have 27 positional values, 0 to 26, in an order different from
			   		    	// getRecommendactInfo's rows. For example, the end time is at index 8
			   		    	// here and at index 20 there.
			   		    	eventinform.setId(list.optJSONArray(i).get(0).toString());
			   		    	eventinform.setOrg_id(list.optJSONArray(i).get(1).toString());
			   		    	eventinform.setCategory(list.optJSONArray(i).get(2).toString());
			   		    	eventinform.setCategoryname(list.optJSONArray(i).get(3).toString());
			   		    	eventinform.setOwner(list.optJSONArray(i).get(4).toString());
			   		    	eventinform.setOwnername(list.optJSONArray(i).get(5).toString());
			   		    	eventinform.setCreated(list.optJSONArray(i).get(6).toString());
			   		    	eventinform.setBegin_time(list.optJSONArray(i).get(7).toString());
			   		    	eventinform.setEnd_time(list.optJSONArray(i).get(8).toString());
			   		    	eventinform.setTitle(list.optJSONArray(i).get(9).toString());
			   		    	eventinform.setContent(list.optJSONArray(i).get(10).toString());   		    	
			   		    	eventinform.setPs_count(list.optJSONArray(i).get(11).toString());
			   		    	eventinform.setReality_ps_count(list.optJSONArray(i).get(12).toString());
			   		    	eventinform.setPic(list.optJSONArray(i).get(13).toString());
			   		    	eventinform.setLocation_x(list.optJSONArray(i).get(14).toString());
			   		    	eventinform.setLocation_y(list.optJSONArray(i).get(15).toString());
			   		    	eventinform.setLocation(list.optJSONArray(i).get(16).toString());
			   		    	eventinform.setStatus(list.optJSONArray(i).get(17).toString());
			   		    	eventinform.setIs_allow_other(list.optJSONArray(i).get(18).toString());
			   		    	eventinform.setIs_use_money(list.optJSONArray(i).get(19).toString());
			   		        // A JSON null's toString is "null", so each numeric column is parsed
			   		        // only when present, and a skipped column keeps EventInform's default.
			   		        // Text that is neither "null" nor an integer makes parseInt throw a
			   		        // NumberFormatException, which is caught below and ends the whole
			   		        // parse with only the earlier rows kept.
			   		        if(!list.optJSONArray(i).get(20).toString().equals("null")){
			   		    	    eventinform.setOwner_opinion(Integer.parseInt(list.optJSONArray(i).get(20).toString()));
			   		        }
			   		        if(!list.optJSONArray(i).get(21).toString().equals("null")){
			   		    	    // The vote status is kept as a string, unlike its numeric
			   		    	    // neighbours, so it is copied without parseInt.
			   		    	    eventinform.setVote_status(list.optJSONArray(i).get(21).toString());   		    	
		   		            }
			   		        if(!list.optJSONArray(i).get(22).toString().equals("null")){
			   		    	    eventinform.setVote_result(Integer.parseInt(list.optJSONArray(i).get(22).toString()));
			   		        }
			   		        if(!list.optJSONArray(i).get(23).toString().equals("null")){
			   		    	    eventinform.setServer_time(Integer.parseInt(list.optJSONArray(i).get(23).toString()));
			   		        }
			   		    	// university is copied without the "null" check, so a JSON null here
			   		    	// is stored as the string "null".
			   		    	eventinform.setUniversity(list.optJSONArray(i).get(24).toString());
			   		        if(!list.optJSONArray(i).get(25).toString().equals("null")){
			   		    	    eventinform.setIs_join(Integer.parseInt(list.optJSONArray(i).get(25).toString()));
			   		        }
			   		        if(!list.optJSONArray(i).get(26).toString().equals("null")){
			   		    	    eventinform.setIs_has_voted(Integer.parseInt(list.optJSONArray(i).get(26).toString()));
			   		        }
					    	
			   		    	eventinformlist.add(eventinform);
					    }
						}catch (Exception e) {
						e.printStackTrace();
						}		
						return eventinformlist;
				}
				/**
				 * Reads the page count from "item" of element 0 of the inner array, the same
				 * object whose rows getClubCheckDynamic parses. Any missing step throws and leaves
				 * the empty string.
				 */
				public static String getClubActContpage(String jsonString) {
					String contagepage = "";
					try {
						JSONObject rootObject = new JSONObject(jsonString);
						JSONObject item = rootObject.optJSONObject("list")
								.optJSONArray("data").optJSONArray(0)
								.optJSONObject(0).optJSONObject("item");
						contagepage = item.getString("countpage");
					} catch (Exception e) {
						e.printStackTrace();
					}
					return contagepage;
				}
		
		
		//我的收益的json解析
		public static List<MyIncomePayEntity> getMyIncomePayList(String jsonString)
		{
			// Each key of the "data" object is a time label mapping to an array of records. One
			// entity is made per key, and the list is returned in descending order of the label
			// string.
			List<MyIncomePayEntity> listIncome = new ArrayList<MyIncomePayEntity>();
			
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				JSONObject firstObject = rootObject.optJSONObject("data");
				// The order of the keys here follows the JSONObject, so the final order comes only
				// from the explicit sort.
				Iterator it = firstObject.keys();
				while (it.hasNext()) {
					MyIncomePayEntity income = new MyIncomePayEntity();

					String time = it.next().toString();
					income.setTime(time);

					// optJSONArray returns null when the value is not an array. Such a key still
					// produces an entity, but with no records.
					JSONArray incomeArrary = firstObject.optJSONArray(time);
					List<MyIncomePayChildEntity> incomeContext = new ArrayList<MyIncomePayChildEntity>();
					if(incomeArrary != null){
					for (int i = 0; i < incomeArrary.length(); i++) {
						MyIncomePayChildEntity incomecontext = new MyIncomePayChildEntity();
						// getJSONObject throws when an element is not an object. That ends the
						// whole parse, and the list keeps the entities added for earlier keys.
						incomecontext.setActionType(incomeArrary.getJSONObject(i)
								.optString("actionType"));
						incomecontext.setCoinType(incomeArrary.getJSONObject(i)
								.optString("coinType"));
						// createTime and num use optInt, which gives 0 when the value is missing
						// or not numeric.
						incomecontext.setCreateTime(incomeArrary.getJSONObject(i)
								.optInt("createTime"));
						incomecontext.setNum(incomeArrary.getJSONObject(i).optInt(
								"num"));
						incomecontext.setOrgId(incomeArrary.getJSONObject(i)
								.optString("orgId"));
						incomecontext.setOrg_name(incomeArrary.getJSONObject(i)
								.optString("org_name"));
						incomecontext.setUniversity(incomeArrary.getJSONObject(i)
								.optString("university"));
						
						incomeContext.add(incomecontext);
						// The same list object is set on every pass, so the final state holds all
						// records of this key. An entity whose array is empty or absent never
						// reaches this line and keeps the list it was constructed with.
						income.setList(incomeContext);
					}
				}

					if (income != null) {

						listIncome.add(income);
					}
					// The list is sorted again after each key is added, which gives the same final
					// order as a single sort at the end.
					if (listIncome != null) {
						Comparator<MyIncomePayEntity> cmp = new MyComparatorIncome();
						Collections.sort(listIncome, cmp);

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listIncome;
		}
		static class MyComparatorIncome implements Comparator<MyIncomePayEntity> {

			/**
			 * Descending by time string: MI2 is compared to MI1, so labels "a", "c", "b" come out
			 * "c", "b", "a". Labels are compared as text, not as numbers.
			 */
			public int compare(MyIncomePayEntity MI1, MyIncomePayEntity MI2) {
				int flag = MI2.getTime()
						.compareTo(MI1.getTime());

				return flag;
			}
		}
		// 获取消息的json解析
		public static String[] getMSG(String jsonString) {
			// Index 0 holds "code" and index 1 holds "msg". Missing keys give empty strings, while
			// text that is not valid JSON leaves both slots null.
			String message[] = new String[2];
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				message[0] = rootObject.optString("code");
				message[1] = rootObject.optString("msg");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return message;
		}
		
		//账户明细的parse
		public static String getjinbi(String jsoString)
		{
			// "goldcoin" is read from inside the "data" object. A missing "data" makes the lookup
			// throw inside the try, and the empty string is returned.
			String jinbi = "";
			try {
				JSONObject rootObject = new JSONObject(jsoString);
				JSONObject firstObject = rootObject.optJSONObject("data");
				jinbi = firstObject.getString("goldcoin");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jinbi;
			
		}
		//获取内容的json解析
		public static String getNewAct(String jsoString)
		{
			String newact = "";
			try {
				JSONObject rootObject = new JSONObject(jsoString);				
				// getString throws when "content" is missing, leaving the empty string as the
				// result.
				newact = rootObject.getString("content");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return newact;
			
		}
		//解析二维码
		public static String[] getQRcode(String jsoString){
			// Slots are filled in the order share_url, share_txt, code_picurl. If a key is
			// missing, getString throws, and that slot and every slot after it stay null.
			String qrcodeinfo[] = new String[3];
			try{
				JSONObject rootObject = new JSONObject(jsoString);
				qrcodeinfo[0] = rootObject.getString("share_url");
				qrcodeinfo[1] = rootObject.getString("share_txt");
				qrcodeinfo[2] = rootObject.getString("code_picurl");
			}catch (Exception e){
				e.printStackTrace();
			}
			return qrcodeinfo;
		}
		// 获取User的json解析
		public static User getUserFromJson(String jsonString) {
			// Every field is read with getString, which throws on the first missing key. Fields
			// set before that key remain, the rest keep User's defaults, and the partly filled
			// User is still returned rather than null.
			User user = new User();
			try {
				JSONObject object = new JSONObject(jsonString);
				user.setId(object.getString("id"));
				user.setType(object.getString("type"));
				user.setPeerid(object.getString("peerid"));
				user.setToken(object.getString("token"));
				user.setSession_token(object.getString("session_token"));
				user.setUsername(object.getString("username"));
				user.setPasswd(object.getString("passwd"));
				user.setNickname(object.getString("nickname"));
				user.setLogin_type(object.getString("login_type"));
				user.setMobile(object.getString("mobile"));
				user.setAddtime(object.getString("addtime"));
				user.setInitial(object.getString("initial"));
				user.setAvatar(object.getString("avatar"));
				user.setEmail(object.getString("email"));
				user.setIs_ceo(object.getString("is_ceo"));
				user.setIs_allow_edit(object.getString("is_allow_edit"));
				user.setStatus(object.getString("status"));
				// The JSON key "gender" maps to genderName, and getJsonFromUser writes it back
				// under the same key.
				user.setGenderName(object.getString("gender"));
				user.setProvince(object.getString("province"));
				user.setCity(object.getString("city"));
				user.setUniversity(object.getString("university"));
				user.setAddress(object.getString("address"));
				user.setMajor(object.getString("major"));
				user.setBirthday(object.getString("birthday"));
				user.setUniversity_begin_date(object
						.getString("university_begin_date"));
				user.setUniversity_end_date(object.getString("university_end_date"));
				user.setTweet_background(object.getString("tweet_background"));
				user.setCoin(object.getString("coin"));
				user.setDevice(object.getString("device"));
				user.setDevice_id(object.getString("device_id"));
				user.setMobile_location(object.getString("mobile_location"));
				user.setChannel(object.getString("channel"));
				user.setExp(object.getString("exp"));
				user.setLevel(object.getString("level"));
				user.setSign(object.getString("sign"));
				user.setLocation_x(object.getString("location_x"));
				user.setLocation_y(object.getString("location_y"));
				user.setLocation_time(object.getString("location_time"));
				user.setLocation_status(object.getString("location_status"));
				user.setAccost(object.getString("accost"));
				user.setModifed(object.getString("modifed"));
				user.setPoints(object.getString("points"));
				user.setMm_device(object.getString("mm_device"));
				user.setMm_device_id(object.getString("mm_device_id"));
				user.setMc_android_app_ver(object.getString("mc_android_app_ver"));
				user.setMc_ios_app_ver(object.getString("mc_ios_app_ver"));
				user.setMm_android_app_ver(object.getString("mm_android_app_ver"));
				user.setMm_ios_app_ver(object.getString("mm_ios_app_ver"));
				user.setIs_bind(object.getString("is_bind"));
				user.setGold_coin(object.getString("gold_coin"));
				user.setSliver_coin(object.getString("sliver_coin"));
				user.setUniversity_name(object.getString("university_name"));
				user.setTicket(object.getString("ticket"));
				user.setJava_status(object.getString("java_status"));
				user.setMall_url(object.getString("mall_url"));

			} catch (Exception e) {
				e.printStackTrace();
			}

			return user;
		}

		// 将实体类User转换Json字符串
		public static JSONObject getJsonFromUser(User user) {
			// Writes the same keys, in the same order, that getUserFromJson reads, so a User can
			// be stored as JSON text and read back with that method.
			JSONObject object = new JSONObject();
			try {

				// In org.json, put with a null value removes the key. A null getter therefore
				// leaves its key out, and reading the text back with getUserFromJson stops at that
				// key.
				object.put("id", user.getId());
				object.put("type", user.getType());
				object.put("peerid", user.getPeerid());
				object.put("token", user.getToken());
				object.put("session_token", user.getSession_token());
				object.put("username", user.getUsername());
				object.put("passwd", user.getPasswd());
				object.put("nickname", user.getNickname());
				object.put("login_type", user.getLogin_type());
				object.put("mobile", user.getMobile());
				object.put("addtime", user.getAddtime());
				object.put("initial", user.getInitial());
				object.put("avatar", user.getAvatar());
				object.put("email", user.getEmail());
				object.put("is_ceo", user.getIs_ceo());
				object.put("is_allow_edit", user.getIs_allow_edit());
				object.put("status", user.getStatus());
				object.put("gender", user.getGenderName());
				object.put("province", user.getProvince());
				object.put("city", user.getCity());
				object.put("university", user.getUniversity());
				object.put("address", user.getAddress());
				object.put("major", user.getMajor());
				object.put("birthday", user.getBirthday());
				object.put("university_begin_date",
						user.getUniversity_begin_date());
				object.put("university_end_date", user.getUniversity_end_date());
				object.put("tweet_background", user.getTweet_background());
				object.put("coin", user.getCoin());
				object.put("device", user.getDevice());
				object.put("device_id", user.getDevice_id());
				object.put("mobile_location", user.getMobile_location());
				object.put("channel", user.getChannel());
				object.put("exp", user.getExp());
				object.put("level", user.getLevel());
				object.put("sign", user.getSign());
				object.put("location_x", user.getLocation_x());
				object.put("location_y", user.getLocation_y());
				object.put("location_time", user.getLocation_time());
				object.put("location_status", user.getLocation_status());
				object.put("accost", user.getAccost());
				object.put("modifed", user.getModifed());
				object.put("points", user.getPoints());
				object.put("mm_device", user.getMm_device());
				object.put("mm_device_id", user.getMm_device_id());
				object.put("mc_android_app_ver", user.getMc_android_app_ver());
				object.put("mc_ios_app_ver", user.getMc_ios_app_ver());
				object.put("mm_android_app_ver", user.getMm_android_app_ver());
				object.put("mm_ios_app_ver", user.getMm_ios_app_ver());
				object.put("is_bind", user.getIs_bind());
				object.put("gold_coin", user.getGold_coin());
				object.put("sliver_coin", user.getSliver_coin());
				object.put("university_name", user.getUniversity_name());
				object.put("ticket", user.getTicket());
				object.put("java_status", user.getJava_status());
				object.put("mall_url", user.getMall_url());

			} catch (Exception e) {
				e.printStackTrace();
			}
			return object;
		}
		
		// 获取旧的热度和捐赠的json解析
		public static List<Contribution> getContribution(String jsonString) {

			// The Contribution list sits under "list"; null when the key is missing or parsing
			// fails.
			List<Contribution> listContribution = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				String dataString = rootObject.getString("list");
				Gson g = new Gson();
				listContribution = g.fromJson(dataString,
						new TypeToken<List<Contribution>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listContribution;
		}
		
		// 获取旧的热度和捐赠搜索的json解析
		public static List<Contribution> getContributionSearch(String jsonString) {

			List<Contribution> listContribution = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				// Same element type as getContribution, but the search response keeps its list
				// under "data" instead of "list".
				String dataString = rootObject.getString("data");
				Gson g = new Gson();
				listContribution = g.fromJson(dataString,
						new TypeToken<List<Contribution>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listContribution;
		}
		
		// 捐赠获取月选活动列表的json解析
		public static List<ActiveInvite> getActiveInvite(String jsonString) {
			List<ActiveInvite> listActiveInvite = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				// Gson list under "data"; null on any failure.
				String dataString = rootObject.getString("data");
				Gson g = new Gson();
				listActiveInvite = g.fromJson(dataString,
						new TypeToken<List<ActiveInvite>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listActiveInvite;
		}
		public static MyContribution getMyContribution(String jsonString) {
			// Created before parsing, so bad JSON returns an object with nothing set. Each of the
			// four keys read below gives an empty string when missing.
			MyContribution mycontribution = new MyContribution();
			try 
			{
				JSONObject object = new JSONObject(jsonString);
				
				mycontribution.setUser_donate(object.optString("user_donate"));
				mycontribution.setUser_rank(object.optString("user_rank"));
				mycontribution.setUser_pst(object.optString("user_pst"));
				mycontribution.setIs_org_has_admin(object.optString("is_org_has_admin"));
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return mycontribution;
		}
		
		// 获取旧的热度列表的json解析
		public static List<Heat> getHeat(String jsonString) {	
			
			List<Heat> listHeat = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				// The ranking list sits under "country_rank". getString makes a missing key leave
				// the result null.
				String HeatString = rootObject.getString("country_rank");
				Gson g = new Gson();
				listHeat = g.fromJson(HeatString,new TypeToken<List<Heat>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listHeat;
		}
		
		// 获取旧的热度列表搜索的json解析
		public static List<Heat> getHeatSearch(String jsonString) {	
			
			List<Heat> listHeat = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				// optString yields an empty string for a missing "data" key, so unlike getHeat
				// nothing throws here. Gson receives empty text and returns null for it.
				String HeatString = rootObject.optString("data");
				Gson g = new Gson();
				listHeat = g.fromJson(HeatString,new TypeToken<List<Heat>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listHeat;
		}
		
		public static MyHeat getMyHeat(String jsonString) {
			// Reads four fields from the "org_info" object. If that object is absent, the
			// NullPointerException is caught and a MyHeat with no fields set is returned.
			MyHeat myheat = new MyHeat();
			try {

				JSONObject firstObject = new JSONObject(jsonString)
						.optJSONObject("org_info");

				myheat.setNum(firstObject.optString("num"));
				myheat.setRanking(firstObject.optString("ranking"));
				myheat.setUniversity(firstObject.optString("university"));
				myheat.setThumb(firstObject.optString("thumb"));

			} catch (Exception e) {
				e.printStackTrace();
			}

			return myheat;
		}
		/**
		 * Same path as getClubActContpage except that it takes element 1 of the inner array, the
		 * object whose rows getEventInform reads.
		 */
		public static String getClubDetailContpage(String jsonString) {
			String contagepage = "";
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				JSONObject item = rootObject.optJSONObject("list")
						.optJSONArray("data").optJSONArray(0)
						.optJSONObject(1).optJSONObject("item");
				contagepage = item.getString("countpage");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return contagepage;
		}
		//获取热度得页面数 
		public static String getHeatTotalCount(String jsonString){
			String totalCount = "";
			try{
		  	    JSONObject rootObject = new JSONObject(jsonString);
		  	    
		  		// Here totalCount sits inside the "page" object. getContributionTotalCount reads
		  		// it at the top level, and IncomTotalCount uses the lowercase key "totalcount".
		  		JSONObject jsonPage = rootObject.optJSONObject("page");
		  		totalCount = jsonPage.getString("totalCount");		  		
	      	}catch (Exception e) {
				e.printStackTrace();
			}		
			return totalCount;
		}
		//获取捐赠得页面数 
		public static String getContributionTotalCount(
				String jsonString) {
			String totalCount = "";
			try {
				JSONObject rootObject = new JSONObject(jsonString);

				totalCount = rootObject.optString("totalCount");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return totalCount;
		}
		
		//获取收益得页面数 
		public static String IncomTotalCount(String jsonString) {
			String totalCount = "";
			try {
				JSONObject rootObject = new JSONObject(jsonString);

				totalCount = rootObject.optString("totalcount");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return totalCount;
		}
		
	//获取金币的json解析
		public static String getBalancesjinbi(String jsoString)
		{
			String Balancesjinbi = "";
			try {
				JSONObject rootObject = new JSONObject(jsoString);		
				// goldNum is a top-level key, unlike getjinbi, which looks inside "data" for
				// "goldcoin".
				Balancesjinbi = rootObject.getString("goldNum");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Balancesjinbi;
			
		}
		
		//赞助列表的json解析
		public static List<Sponsor> getlistSponsor(String jsonString) {
			List<Sponsor> listSponsor = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				// The sponsor list sits under "sponsor"; null when the key is missing or parsing
				// fails.
				String dataString = rootObject.getString("sponsor");
				Gson g = new Gson();
				listSponsor = g.fromJson(dataString,
						new TypeToken<List<Sponsor>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listSponsor;
		}
		
		public static List<Balances> getBalancesInfo(String jsonString) {	
			
			List<Balances> listBalances = null;
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				// The list under "goods" is mapped onto Balances; null on failure.
				String HeatString = rootObject.getString("goods");
				Gson g = new Gson();
				listBalances = g.fromJson(HeatString,new TypeToken<List<Balances>>() {
						}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listBalances;
		}
		
		//收益列表的json解析
		public static List<Income> getIncomeInfo(String jsonString)
		{
			// Same key-per-time-label layout as getMyIncomePayList, but every record field is read
			// as a string, and the list is sorted once after all keys are read.
			List<Income> listIncome = new ArrayList<Income>();
			
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				JSONObject firstObject = rootObject.optJSONObject("data");
				Iterator it = firstObject.keys();
				while (it.hasNext()) {
					Income income = new Income();

					String time = it.next().toString();

					income.setTime(time);

					JSONArray incomeArrary = firstObject.optJSONArray(time);
					List<IncomeContext> incomeContext = new ArrayList<IncomeContext>();
					if(incomeArrary != null){
					for (int i = 0; i < incomeArrary.length(); i++) {
						IncomeContext incomecontext = new IncomeContext();
						// optJSONObject returns null for an element that is not an object, and the
						// chained optString then throws. That ends the parse with the entities
						// already added.
						incomecontext.setCreateTime(incomeArrary
								.optJSONObject(i).optString("createTime"));

						incomecontext.setGoodsName(incomeArrary
								.optJSONObject(i).optString("goodsName"));

						incomecontext.setGoodsNum(incomeArrary.optJSONObject(i)
								.optString("goodsNum"));

						incomecontext.setGoodsType(incomeArrary
								.optJSONObject(i).optString("goodsType"));

						incomecontext.setName(incomeArrary.optJSONObject(i)
								.optString("name"));

						incomecontext.setType(incomeArrary.optJSONObject(i)
								.optString("type"));

						incomeContext.add(incomecontext);
						// Set inside the loop, so an empty or missing array leaves the entity's
						// context list as constructed.
						income.setIncomeContext(incomeContext);

					}
				}

					if (income != null) {

						listIncome.add(income);
					}
				}

				// Sorted once, after every key has produced an entity; ComparatorIncome puts the
				// largest time string first.
				if (listIncome != null) {
					Comparator<Income> cmp = new ComparatorIncome();
					Collections.sort(listIncome, cmp);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listIncome;
		}
		static class ComparatorIncome implements Comparator<Income> {

			/**
			 * Descending order of time strings compared as text, matching MyComparatorIncome.
			 */
			public int compare(Income I1, Income I2) {
				int flag = I2.getTime()
						.compareTo(I1.getTime());

				return flag;
			}
		}
		// 支出列表的json解析
		public static List<Expense> getExpenseInfo(String jsonString)
		{
			// Same key-per-time-label layout as getIncomeInfo, with two activity fields per
			// record, and the list is sorted after each key as in getMyIncomePayList.
			List<Expense> listExpense = new ArrayList<Expense>();
			
			try {
				JSONObject rootObject = new JSONObject(jsonString);
				JSONObject firstObject = rootObject.optJSONObject("data");
				Iterator it = firstObject.keys();
				while (it.hasNext()) {
					Expense expense = new Expense();

					String time = it.next().toString();
					expense.setTime(time);

					JSONArray expenseArrary = firstObject.optJSONArray(time);
					List<ExpenseContext> expenseContext = new ArrayList<ExpenseContext>();
					if(expenseArrary != null){
					for (int i = 0; i < expenseArrary.length(); i++) {
						ExpenseContext expensecontext = new ExpenseContext();
						// activeId and active_name are read only for expense records; income
						// records carry no activity fields.
						expensecontext.setActiveId(expenseArrary
								.optJSONObject(i).optString("activeId"));
						expensecontext.setCreateTime(expenseArrary
								.optJSONObject(i).optString("createTime"));

						expensecontext.setGoodsName(expenseArrary
								.optJSONObject(i).optString("goodsName"));

						expensecontext.setGoodsNum(expenseArrary
								.optJSONObject(i).optString("goodsNum"));

						expensecontext.setGoodsType(expenseArrary
								.optJSONObject(i).optString("goodsType"));

						expensecontext.setName(expenseArrary.optJSONObject(i)
								.optString("name"));
						expensecontext.setActive_name(expenseArrary
								.optJSONObject(i).optString("active_name"));
						
						expenseContext.add(expensecontext);
						expense.setExpenseContexts(expenseContext);
					}
				}

					if (expense != null) {

						listExpense.add(expense);
					}

					if (listExpense != null) {
						Comparator<Expense> cmp = new ComparatorExpense();
						// Re-sorting after each key gives the same final descending order as one
						// sort at the end.
						Collections.sort(listExpense, cmp);

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return listExpense;
		}
		static class ComparatorExpense implements Comparator<Expense> {

			/**
			 * Descending by time string, so the largest label comes first.
			 */
			public int compare(Expense E1, Expense E2) {
				int flag = E2.getTime()
						.compareTo(E1.getTime());

				return flag;
			}
		}
		
		public static DynamicDetail getDynamicDetailInfo(String jsonString) {
			// Returned even on failure, with only the fields read before the failure set.
			DynamicDetail dynamicdetail = new DynamicDetail();
	        try {
	        	JSONObject rootObject = new JSONObject(jsonString);
	   		    // Takes the first row of the same nested list that getClubCheckDynamic iterates.
	   		    // For this response that row is one dynamic stored as a positional array, and its
	   		    // element 17 holds the replies that getDynamicDetailReplayInfo reads.
	   		    JSONArray list = rootObject.optJSONObject("list").optJSONArray("data").optJSONArray(0).optJSONObject(0).optJSONObject("list").optJSONArray("data").optJSONArray(0);
	   		    
	   		    // The guard admits rows of 13 or more values, but the reads run to index 16. With
	   		    // 13 to 16 values, get throws at the first missing index: the fields before it
	   		    // stay set and the rest keep their defaults.
	   		    if(list.length() > 12) {
	   		    	dynamicdetail.setId(list.get(0).toString());
	   		    	dynamicdetail.setSender(list.get(1).toString());
	   		    	dynamicdetail.setSendername(list.get(2).toString());
	   		    	dynamicdetail.setSenderavatar(list.get(3).toString());
	   		    	dynamicdetail.setCreated(list.get(4).toString());
	   		    	dynamicdetail.setOrderby(list.get(5).toString());
	   		    	dynamicdetail.setPic(list.get(6).toString());
	   		    	dynamicdetail.setContent(list.get(7).toString());
	   		    	dynamicdetail.setStatus(list.get(8).toString());   
	   		    	    dynamicdetail.setIs_has_good(list.get(9).toString());
	   		    	dynamicdetail.setPic_width(list.get(10).toString());
	   		    	dynamicdetail.setPic_height(list.get(11).toString());
	   		    	dynamicdetail.setUniversity(list.get(12).toString());
	   		        dynamicdetail.setOrg_name(list.get(13).toString());
	   		    	dynamicdetail.setGoods_count(list.get(14).toString());
	   		        dynamicdetail.setGood_user(list.get(15).toString());
	   		        dynamicdetail.setComment_count(list.get(16).toString());
	   		    }
			}catch (Exception e) {
			e.printStackTrace();
			}		
			
			return dynamicdetail;
		}
		/**
		 * Reads replies from element 17 of the same row that getDynamicDetailInfo parses. That
		 * element is an object with its own list.data of reply rows, each a positional array.
		 */
		public static List<DynamicDetailReplay> getDynamicDetailReplayInfo(String jsonString) {
			List<DynamicDetailReplay> listDynamicDetailReplay = new ArrayList<DynamicDetailReplay>();
			
	        try {
	        	JSONObject rootObject = new JSONObject(jsonString);
	   		    // Any missing step of this path ends the method with an empty list.
	   		    JSONArray list = rootObject.optJSONObject("list").optJSONArray("data").optJSONArray(0).optJSONObject(0).optJSONObject("list").optJSONArray("data").optJSONArray(0).optJSONObject(17).optJSONObject("list").optJSONArray("data");
	   		    for (int i = 0; i < list.length(); i++) {
	   		    	JSONArray listItem = list.optJSONArray(i);
	   		    	// Rows with 7 or fewer values are skipped. optString returns an empty string
	   		    	// for an index past the end, so a row of 8 to 10 values still yields a reply,
	   		    	// with the fields from its length up to index 10 left empty.
	   		    	if(listItem.length() > 7) {
	   		    	DynamicDetailReplay dynamicdetailreplay = new DynamicDetailReplay();
	   		    	dynamicdetailreplay.setId(listItem.optString(0));
	   		    	dynamicdetailreplay.setParent_id(listItem.optString(1));
	   		    	dynamicdetailreplay.setNews_id(listItem.optString(2));
	   		    	dynamicdetailreplay.setReply_uid(listItem.optString(3));
	   		    	dynamicdetailreplay.setReply_uid_name(listItem.optString(4));
	   		    	dynamicdetailreplay.setTo_reply_uid(listItem.optString(5));
	   		    	dynamicdetailreplay.setTo_reply_uid_name(listItem.optString(6));
	   		    	dynamicdetailreplay.setTo_reply_avatar(listItem.optString(7));
	   		    	dynamicdetailreplay.setContent(listItem.optString(8));
	   		    	dynamicdetailreplay.setCreated(listItem.optString(9));
	   		    	dynamicdetailreplay.setStatus(listItem.optString(10));
	   		    	
	   		    	listDynamicDetailReplay.add(dynamicdetailreplay);
	   		    	}
	   		    }
			}catch (Exception e) {
			e.printStackTrace();
			}		
			
			return listDynamicDetailReplay;
		}
}
