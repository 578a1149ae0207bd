/*
 * Builds a club entry for invitation lists from a positional list of strings. The four list
 * constructors are identical: their int and String arguments are never read, and each reads
 * indices 0 to 18, so the list needs at least 19 entries. thumb has no column in this layout and
 * stays null on every path.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class MyClubsInvite {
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
	/**
	 * Leaves every field null.
	 */
	public MyClubsInvite(){

	}

	/**
	 * Column order puts introduce at 2 before background_pic at 3, then identificate_type and
	 * university at 16 and 17, with is_join last at 18. This matches the (List, int, int) layout
	 * of MyClubs, except that is_join comes from the list instead of being fixed to "1".
	 */
	public MyClubsInvite(List<String> inf) {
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
		is_join = inf.get(18);
	}
	/**
	 * Each of the four constructors repeats the same mapping, so any change to the column order
	 * has to be made in all of them.
	 */
	public MyClubsInvite(List<String> inf,int i,int j) {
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
		is_join = inf.get(18);
	}
	public MyClubsInvite(List<String> inf,int i) {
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
		is_join = inf.get(18);
	}
	public MyClubsInvite(List<String> inf,String s) {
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
		is_join = inf.get(18);
	}


}
