/*
 * Holds a list of PicsWallItemList entries as a NetResponseType payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.PicsWallItemList;

import java.util.List;

public class PicsWallRes extends NetResponseType {

    /**
     * Null until setData runs, and the getter returns the list itself.
     */
    private List<PicsWallItemList> data;

    public List<PicsWallItemList> getData() {
        return data;
    }

    public void setData(List<PicsWallItemList> data) {
        this.data = data;
    }
}
