/*
 * Carries a list of SearchClub results plus an integer count. The two are set independently
 * through their own setters.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.SearchClub;

import java.util.List;

public class SearchClubRes extends NetResponseType {


    /**
     * Not computed from data. It reads 0 when never set, even if the list has entries.
     */
    private int dataCount;
    private List<SearchClub> data;

    public List<SearchClub> getData() {
        return data;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setData(List<SearchClub> data) {
        this.data = data;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

}
