/*
 * Holds a list of DynamicCatagory entries on a NetResponseType; data stays null until setData is
 * called, so callers must check getData before iterating.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.DynamicCatagory;

import java.util.List;

public class DynamicCatagoryRes extends NetResponseType {
    private List<DynamicCatagory>data;

    public List<DynamicCatagory> getData() {
        return data;
    }

    public void setData(List<DynamicCatagory> data) {
        this.data = data;
    }
}
