/*
 * Holds the list of RemainMMCoin entries that this NetResponseType subclass carries. getData
 * returns the stored list itself and setData replaces it.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.RemainMMCoin;

import java.util.List;

public class RemainMMCoinRes extends NetResponseType {
    private List<RemainMMCoin> data;

    public List<RemainMMCoin> getData() {
        return data;
    }

    public void setData(List<RemainMMCoin> data) {
        this.data = data;
    }
}
