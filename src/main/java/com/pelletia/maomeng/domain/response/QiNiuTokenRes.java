/*
 * Holds a list of QiNiu entries as a NetResponseType payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.QiNiu;

import java.util.List;

public class QiNiuTokenRes extends NetResponseType {


    /**
     * Null until setData runs, and the getter returns the list itself.
     */
    private List<QiNiu> data;

    public List<QiNiu> getData() {
        return data;
    }

    public void setData(List<QiNiu> data) {
        this.data = data;
    }
}
