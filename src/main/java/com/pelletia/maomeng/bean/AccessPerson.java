/*
 * Holds one visitor record built from a positional list of nine strings, indexes 0 to 8 in field
 * order; a shorter list makes get throw IndexOutOfBoundsException.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

//成功访问猫谜人员的类
public class AccessPerson {
	public String act_id;	//访问猫谜的id
	public String uid;		//访问猫谜的uid
	public String created;	//访问时间
	public String orderbyfirst;
	public String university;	//猫谜所属的大学
	
	public String nickname;	//访问猫谜人员的昵称
	public String username;	//访问猫谜人员的学号
	public String avatar; //访问猫谜人员的头像
	public String gender; //访问猫谜人员的性别
	
	public AccessPerson(List<String> list){
		act_id = list.get(0);
		uid = list.get(1);
		created = list.get(2);
		orderbyfirst = list.get(3);
		university = list.get(4);
		nickname = list.get(5);
		username = list.get(6);
		avatar = list.get(7);
		gender = list.get(8);
	}
}
