/*
 * Holds a list of Fans in data; getData returns null until setData has stored a list.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.Fans;

import java.util.List;

public class FansRes extends NetResponseType {
	private List<Fans> data;

	public List<Fans> getData() {
		return data;
	}

	public void setData(List<Fans> data) {
		this.data = data;
	}

}
