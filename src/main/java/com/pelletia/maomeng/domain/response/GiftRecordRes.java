/*
 * Carries GiftRecord entries in data; getData hands back the same list reference that setData
 * stored, or null if nothing was set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.GiftRecord;

import java.util.List;

public class GiftRecordRes extends NetResponseType {
	private List<GiftRecord> data;//数据

	public List<GiftRecord> getData() {
		return data;
	}

	public void setData(List<GiftRecord> paramList) {
		this.data = paramList;
	}
}
