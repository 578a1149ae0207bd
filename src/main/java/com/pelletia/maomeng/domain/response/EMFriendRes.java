/*
 * Wraps a list of EMFriend entries in data through a plain getter and setter, with no count field
 * and no checks.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.EMFriend;

import java.util.List;

public class EMFriendRes extends NetResponseType {
	private List<EMFriend> data;

	public List<EMFriend> getData() {
		return this.data;
	}

	public void setData(List<EMFriend> paramList) {
		this.data = paramList;
	}
}
