/*
 * Holds one nearby user's row as string fields, filled by position from a list of values. Only the
 * two location coordinates have getters and setters beside the public fields, and the class
 * implements Serializable.
 */
package com.pelletia.maomeng.bean;

import java.io.Serializable;
import java.util.List;

public class NearUser implements Serializable {
	public String uid;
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

	/**
	 * Fields take list indexes 0 to 10 in declaration order, so the list needs at least eleven
	 * items; extra items are ignored, and a shorter list makes get throw.
	 */
	public NearUser(List<String> list) {
		uid = list.get(0);
		type = list.get(1);
		username = list.get(2);
		nickname = list.get(3);
		avatar = list.get(4);
		gender = list.get(5);
		sign = list.get(6);
		location_x = list.get(7);
		location_y = list.get(8);
		location_time = list.get(9);
		is_friend = list.get(10);
	}

	public String getLocation_x() {
		return location_x;
	}

	public void setLocation_x(String location_x) {
		this.location_x = location_x;
	}

	public String getLocation_y() {
		return location_y;
	}

	public void setLocation_y(String location_y) {
		this.location_y = location_y;
	}

}
