/*
 * Response for anchor rankings: the common response fields plus a data list of AnchorRankItem
 * entries, null until set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.AnchorRankItem;

import java.util.List;

public class AnchorRankRes extends CommonResponse {

	private List<AnchorRankItem>  data;

	public List<AnchorRankItem> getData() {
		return data;
	}

	public void setData(List<AnchorRankItem> data) {
		this.data = data;
	}
}
