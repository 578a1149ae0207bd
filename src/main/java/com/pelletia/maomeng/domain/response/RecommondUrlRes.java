/*
 * Holds a list of Recommonds entries as a NetResponseType payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.Recommonds;

import java.util.List;

/**
 * 首页轮播图
 */

public class RecommondUrlRes extends NetResponseType {

    /**
     * Null until setData runs, and the getter returns the list itself.
     */
    private List<Recommonds> data;


    public List<Recommonds> getData() {
        return data;
    }

    public void setData(List<Recommonds> data) {
        this.data = data;
    }
}
