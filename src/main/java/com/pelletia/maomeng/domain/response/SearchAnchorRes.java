/*
 * Holds the list of SearchAnchor results that this NetResponseType subclass carries. The list is
 * null until setData is called.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.SearchAnchor;

import java.util.List;

public class SearchAnchorRes extends NetResponseType {
    private List<SearchAnchor> data;

    public List<SearchAnchor> getData() {
        return data;
    }

    public void setData(List<SearchAnchor> data) {
        this.data = data;
    }
}
