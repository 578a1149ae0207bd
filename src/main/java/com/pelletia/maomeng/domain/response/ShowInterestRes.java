/*
 * Holds the list of ShowInterest entries that this NetResponseType subclass carries. getData
 * returns null until setData is called.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ShowInterest;

import java.util.List;

public class ShowInterestRes extends NetResponseType {
    private List<ShowInterest> data;

    public List<ShowInterest> getData() {
        return data;
    }

    public void setData(List<ShowInterest> data) {
        this.data = data;
    }
}
