/*
 * Holds a news list response: a list of NewsItem plus an int dataCount.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.NewsItem;

import java.util.List;

/**
 * 列表新闻
 */

public class NewsListRes extends CommonResponse{

    /**
     * Stored apart from data, so nothing here keeps it equal to data.size(). It defaults to 0 when
     * never set.
     */
    private int dataCount;
    private List<NewsItem> data;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<NewsItem> getData() {
        return data;
    }

    public void setData(List<NewsItem> data) {
        this.data = data;
    }

}
