/*
 * Holds one school with its province and city codes and names, built either from six explicit
 * values or from a positional list.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class School
{
	public String un_id;
	public String name;
	public String province;
	public String provincename;
	public String city;
	public String cityname;

	public School(String un_id, String name,String province, String provincename,String city, String cityname)
	{
		this.un_id = un_id;
		this.name = name;
		this.province = province;
		this.provincename= provincename;
		this.city = city;
		this.cityname = cityname;
	}

	public School(List<String> list)
	{
		// Reads only indexes 0 to 3, so the list needs at least four entries.
		this.un_id = list.get(0);
		this.name = list.get(1);
		this.province = list.get(2);
		this.provincename= list.get(3);
		this.city = list.get(2);
		this.cityname = list.get(3);
	}
}
