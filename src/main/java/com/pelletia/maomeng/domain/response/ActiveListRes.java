/*
 * Holds a list of ActiveItem entries on a NetResponseType; data is null until setData runs, so
 * callers of getData must check for null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ActiveItem;

import java.util.List;

public class ActiveListRes extends NetResponseType {
    private List<ActiveItem> data;

    public List<ActiveItem> getData() {
        return data;
    }

    public void setData(List<ActiveItem> data) {
        this.data = data;
    }
}
