/*
 * Holds a list of Praise records as a CommonResponse payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.Praise;

import java.util.List;

public class PraiseRes extends CommonResponse {
    /**
     * Null until setData runs, and the getter returns the list itself.
     */
    private List<Praise> data;

    public List<Praise> getData() {
        return data;
    }

    public void setData(List<Praise> data) {
        this.data = data;
    }
}
