/*
 * Holds a list of News entries plus an int dataCount, as a CommonResponse payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.News;

import java.util.List;

/**
 * 加载更多
 */

public class NewsRes extends CommonResponse {
    /**
     * Kept separate from the list, so it need not match data.size(). It defaults to 0 when absent.
     */
    private int dataCount;
    private List<News> data;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<News> getData() {
        return data;
    }

    public void setData(List<News> data) {
        this.data = data;
    }

}
