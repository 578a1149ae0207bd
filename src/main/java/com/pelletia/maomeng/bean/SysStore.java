/*
 * Holds a shop's name, id, token and url, filled from a four-item list whose order (url, id, name,
 * token) differs from the field order.
 */
package com.pelletia.maomeng.bean;

import java.util.List;

public class SysStore
{
	public String shop_name;
	public String shop_id;
	public String token;
	public String shop_url;

	public SysStore(List<String> list)
	{
		this.shop_url = list.get(0);
		this.shop_id = list.get(1);
		this.shop_name = list.get(2);
		this.token = list.get(3);
	}
}
