package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.d;
import com.pelletia.maomeng.domain.bean.AnchorRankItem;

import java.util.List;

public class AnchorRankRes extends d {

	private List<AnchorRankItem>  data;

	public List<AnchorRankItem> getData() {
		return data;
	}

	public void setData(List<AnchorRankItem> data) {
		this.data = data;
	}
}
