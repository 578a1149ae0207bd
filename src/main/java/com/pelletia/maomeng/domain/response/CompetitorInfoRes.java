/*
 * Holds a list of CompetitorInfoBean entries on a NetResponseType; data is null until setData
 * runs, so callers must check it before use.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.CompetitorInfoBean;

import java.util.List;

public class CompetitorInfoRes extends NetResponseType {
    private List<CompetitorInfoBean>data;

    public List<CompetitorInfoBean> getData() {
        return data;
    }

    public void setData(List<CompetitorInfoBean> data) {
        this.data = data;
    }
}
