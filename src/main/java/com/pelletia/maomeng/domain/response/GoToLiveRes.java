/*
 * Wraps a list of GoToLive items in data, exposed through a getter and setter with no copying or
 * checks.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.GoToLive;

import java.util.List;

public class GoToLiveRes extends NetResponseType {
	private List<GoToLive> data;

	public List<GoToLive> getData() {
		return this.data;
	}

	public void setData(List<GoToLive> paramList) {
		this.data = paramList;
	}
}
