/*
 * Builds a club list entry from a positional list of strings. Four constructors cover different
 * column layouts and are chosen only by overload signature; their int and String arguments are
 * never read. The one-argument, (List, int) and (List, String) forms put background_pic at 2,
 * thumb at 3 and introduce at 4. The (List, int, int) form has no thumb column, puts introduce at
 * 2 and background_pic at 3, and marks the club as joined. The no-argument constructor leaves
 * every field null.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class MyClubs {
	public String id;
	public String name;
	public String background_pic;
	public String thumb;
	public String introduce;
	public String owner;
	public String ownername;
	public String created;
	public String recent_news;
	public String recent_news_content;
	public String recent_news_pic;
	public String recent_activit;
	public String recent_activit_content;
	public String count;
	public String convid;
	public String shop;
	public String status;
	public String is_join;
	public String identificate_type;
	public String university;
	public MyClubs(){

	}
	public MyClubs(List<String> inf) {
		id = inf.get(0);
		name = inf.get(1);
		background_pic = inf.get(2);
		thumb = inf.get(3);
		introduce = inf.get(4);
		owner = inf.get(5);
		ownername = inf.get(6);
		created = inf.get(7);
		recent_news = inf.get(8);
		recent_news_content = inf.get(9);
		recent_news_pic = inf.get(10);
		recent_activit = inf.get(11);
		recent_activit_content = inf.get(12);
		count = inf.get(13);
		convid = inf.get(14);
		shop = inf.get(15);
		status = inf.get(16);
		is_join = inf.get(17);
		// The trailing columns are optional. With 18 entries neither field is set, 19 entries set
		// identificate_type only, and 20 set both. With 21 or more, identificate_type is set but
		// university stays null because of the exact ==20 test.
		if(inf.size()>=19){
			identificate_type = inf.get(18);
		}
		if(inf.size()==20){
			university = inf.get(19);
		}
	}
	/**
	 * Needs at least 18 entries; is_join is not read from the list but fixed to "1".
	 */
	public MyClubs(List<String> inf,int i,int j) {
		id = inf.get(0);
		name = inf.get(1);
		introduce = inf.get(2);
		background_pic = inf.get(3);
		owner = inf.get(4);
		ownername = inf.get(5);
		created = inf.get(6);
		recent_news = inf.get(7);
		recent_news_content = inf.get(8);
		recent_news_pic = inf.get(9);
		recent_activit = inf.get(10);
		recent_activit_content = inf.get(11);
		count = inf.get(12);
		convid = inf.get(13);
		shop = inf.get(14);
		status = inf.get(15);
		identificate_type = inf.get(16);
		university = inf.get(17);
		is_join = "1";
	}
	/**
	 * Needs at least 19 entries and never sets university; it reads the same columns as the (List,
	 * String) constructor below.
	 */
	public MyClubs(List<String> inf,int i) {
		id = inf.get(0);
		name = inf.get(1);
		background_pic = inf.get(2);
		thumb = inf.get(3);
		introduce = inf.get(4);
		owner = inf.get(5);
		ownername = inf.get(6);
		created = inf.get(7);
		recent_news = inf.get(8);
		recent_news_content = inf.get(9);
		recent_news_pic = inf.get(10);
		recent_activit = inf.get(11);
		recent_activit_content = inf.get(12);
		count = inf.get(13);
		convid = inf.get(14);
		shop = inf.get(15);
		status = inf.get(16);
		is_join = inf.get(17);
		identificate_type = inf.get(18);
	}
	/**
	 * Identical to the (List, int) constructor; only the overload signature differs.
	 */
	public MyClubs(List<String> inf,String s) {
		id = inf.get(0);
		name = inf.get(1);
		background_pic = inf.get(2);
		thumb = inf.get(3);
		introduce = inf.get(4);
		owner = inf.get(5);
		ownername = inf.get(6);
		created = inf.get(7);
		recent_news = inf.get(8);
		recent_news_content = inf.get(9);
		recent_news_pic = inf.get(10);
		recent_activit = inf.get(11);
		recent_activit_content = inf.get(12);
		count = inf.get(13);
		convid = inf.get(14);
		shop = inf.get(15);
		status = inf.get(16);
		is_join = inf.get(17);
		identificate_type = inf.get(18);
	}


}
