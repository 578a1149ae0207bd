/*
 * Holds a page of DynamicRank items in data alongside dataCount, the total number of records; the
 * two are set independently, so nothing keeps dataCount equal to the size of data.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.DynamicRank;

import java.util.List;

public class DynamicRankRes extends NetResponseType {
	private List<DynamicRank> data; //数据
	private int dataCount; //数据总条数

	public List<DynamicRank> getData() {
		return this.data;
	}

	public int getDataCount() {
		return this.dataCount;
	}

	public void setData(List<DynamicRank> paramList) {
		this.data = paramList;
	}

	public void setDataCount(int paramInt) {
		this.dataCount = paramInt;
	}
}
