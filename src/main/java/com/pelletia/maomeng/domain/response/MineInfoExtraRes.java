/*
 * Carries a list of MineInfoExtra entries in data; getData returns null until setData has stored a
 * list.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.MineInfoExtra;

import java.util.List;

public class MineInfoExtraRes extends NetResponseType {
	private List<MineInfoExtra> data;

	public List<MineInfoExtra> getData() {
		return this.data;
	}

	public void setData(List<MineInfoExtra> paramList) {
		this.data = paramList;
	}
}
