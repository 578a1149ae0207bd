/*
 * Holds Member records in data plus dataCount, the total number of records; nothing keeps
 * dataCount equal to the size of data, and it reads 0 until set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.Member;

import java.util.List;

public class MemberRes extends NetResponseType {
	private List<Member> data; //数据
	private int dataCount; //数据总条数

	public List<Member> getData() {
		return data;
	}

	public int getDataCount() {
		return dataCount;
	}

	public void setData(List<Member> paramList) {
		this.data = paramList;
	}

	public void setDataCount(int paramInt) {
		this.dataCount = paramInt;
	}
}
