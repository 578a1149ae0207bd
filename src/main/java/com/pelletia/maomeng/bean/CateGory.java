/*
 * Holds one category read by position from a list of at least three strings: id, name and order.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

//分区
public class CateGory {
	public String id;  		//分类id
	public String name;		//分类的名字
	public String orderby;  //分类的排序
	
	public CateGory(List<String> list){
		id = list.get(0);
		name = list.get(1);
		orderby = list.get(2);
	}

}
