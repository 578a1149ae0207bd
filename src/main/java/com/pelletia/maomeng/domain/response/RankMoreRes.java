/*
 * Holds a list of RankItem entries plus an int dataCount, as a NetResponseType payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.RankItem;

import java.util.List;

/**
 * 加载更多
 */

public class RankMoreRes extends NetResponseType {

    /**
     * Stored apart from data, so nothing here keeps it equal to data.size(). It defaults to 0 when
     * never set.
     */
    private int dataCount;
    private List<RankItem> data;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<RankItem> getData() {
        return data;
    }

    public void setData(List<RankItem> data) {
        this.data = data;
    }

}
