/*
 * Holds one person listed for a school as eleven public string fields, filled in one step from a
 * positional list of values.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class SchoolPerson {
	public String id;
	public String type;
	public String username;
	public String nickname;
	public String avatar;
	public String gender;
	public String sign;
	public String location_x;
	public String location_y;
	public String location_time;
	public String is_friend;
	
	
	
	public SchoolPerson(List<String> list){
		// Indexes 0 to 10 follow field order; a list with fewer than eleven items makes get throw.
		this.id = list.get(0);
		this.type = list.get(1);
		this.username = list.get(2);
		this.nickname = list.get(3);
		this.avatar = list.get(4);
		this.gender = list.get(5);
		this.sign = list.get(6);
		this.location_x = list.get(7);
		this.location_y = list.get(8);
		this.location_time = list.get(9);
		this.is_friend = list.get(10);
	}
	
}
