/*
 * Holds one region read by position from a list of at least four strings: id, parent id, name and
 * level.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

//地区
public class Area {
	public String region_id;	//地区id
	public String parent_id; 	//上级id
	public String name;  		//名字
	public String region_type;  //地区分级
	
	public Area(List<String> list){
		region_id = list.get(0);
		parent_id = list.get(1);
		name = list.get(2);
		region_type = list.get(3);
		
	}

}
