/*
 * Carries a list of ShowItem entries with an integer count. ShowSubscriptionRes inherits both
 * fields unchanged.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ShowItem;

import java.util.List;

public class ShowItemRes extends NetResponseType{
    /**
     * Independent of data.size(). It defaults to 0 and is only changed through setDataCount.
     */
    private int dataCount;
    private List<ShowItem> data;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<ShowItem> getData() {
        return data;
    }

    public void setData(List<ShowItem> data) {
        this.data = data;
    }
}
