/*
 * Extends CommonResponse with a list of IsRegister entries; data stays null until setData is
 * called.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.IsRegister;

import java.util.List;

public class IsRegisteredRes extends CommonResponse {
	private List<IsRegister> data;

	public List<IsRegister> getData() {
		return data;
	}

	public void setData(List<IsRegister> data) {
		this.data = data;
	}

}
