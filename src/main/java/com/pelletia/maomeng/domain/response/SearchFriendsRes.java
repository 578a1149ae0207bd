/*
 * Carries a list of SearchFriend results plus an integer count, through getters and setters on
 * this CommonResponse subclass.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.SearchFriend;

import java.util.List;

public class SearchFriendsRes extends CommonResponse {
    /**
     * Set independently of the list and defaults to 0, so it need not equal data.size().
     */
    private int dataCount;
    private List<SearchFriend> data;

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<SearchFriend> getData() {
        return data;
    }

    public void setData(List<SearchFriend> data) {
        this.data = data;
    }
}
