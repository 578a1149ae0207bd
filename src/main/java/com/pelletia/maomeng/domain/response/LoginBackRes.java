/*
 * Extends CommonResponse with LoginBack entries in data, kept by reference and returned unchanged
 * by getData.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.LoginBack;

import java.util.List;

public class LoginBackRes extends CommonResponse{
	private List<LoginBack> data;

	public List<LoginBack> getData() {
		return data;
	}

	public void setData(List<LoginBack> data) {
		this.data = data;
	}
	
}
