/*
 * Holds a list of OnlineDetail records as a NetResponseType payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.OnlineDetail;

import java.util.List;

public class OnlineDetailRes extends NetResponseType {


    /**
     * Null until setData runs, and the getter returns the list itself.
     */
    private List<OnlineDetail> data;


    public List<OnlineDetail> getData() {
        return data;
    }

    public void setData(List<OnlineDetail> data) {
        this.data = data;
    }
}
