/*
 * Extends CommonResponse with a list of Fish plus dataCount; dataCount is a separate int that
 * reads 0 until set and is not derived from the list size.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.Fish;

import java.util.List;

public class FishListRes extends CommonResponse {
	private List<Fish> data;
	private int dataCount;

	public List<Fish> getData() {
		return data;
	}

	public int getDataCount() {
		return dataCount;
	}

	public void setData(List<Fish> data) {
		this.data = data;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}
}
