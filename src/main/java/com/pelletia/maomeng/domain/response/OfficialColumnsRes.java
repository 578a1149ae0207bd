/*
 * Holds a list of OfficialColumnsItem as the payload of a NetResponseType.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.OfficialColumnsItem;

import java.util.List;

/**
 * 自定义栏目数据请求
 */

public class OfficialColumnsRes extends NetResponseType {

    /**
     * Null until setData runs, and getData returns this stored list itself.
     */
    private List<OfficialColumnsItem> data;

    public List<OfficialColumnsItem> getData() {
        return data;
    }

    public void setData(List<OfficialColumnsItem> data) {
        this.data = data;
    }
}
