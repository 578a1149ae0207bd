/*
 * Extends CommonResponse with a FocusMsg list in data, exposed unchanged through its getter and
 * setter.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.FocusMsg;

import java.util.List;

public class FocusRes extends CommonResponse {
	private List<FocusMsg> data;

	public List<FocusMsg> getData() {
		return data;
	}

	public void setData(List<FocusMsg> data) {
		this.data = data;
	}

}
