/*
 * Wraps a list of MimeInfo entries in data, exposed through a getter and setter that store the
 * reference as given.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.MimeInfo;

import java.util.List;

public class MimeInfoRes extends NetResponseType {
	private List<MimeInfo> data;

	public List<MimeInfo> getData() {
		return data;
	}

	public void setData(List<MimeInfo> data) {
		this.data = data;
	}
}
