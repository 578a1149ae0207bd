/*
 * Extends CommonResponse with a list of MemberRankItem entries, stored and returned by reference
 * through getData and setData.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.MemberRankItem;

import java.util.List;

public class MemberRankRes extends CommonResponse {
	private List<MemberRankItem> data;

	public List<MemberRankItem> getData() {
		return data;
	}

	public void setData(List<MemberRankItem> data) {
		this.data = data;
	}
}
