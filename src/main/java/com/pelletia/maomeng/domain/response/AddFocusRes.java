/*
 * Holds a list of AddFocus records on a CommonResponse; data is null until setData runs, so guard
 * getData before iterating.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.AddFocus;

import java.util.List;

public class AddFocusRes extends CommonResponse {
    private List<AddFocus> data;

    public List<AddFocus> getData() {
        return data;
    }

    public void setData(List<AddFocus> data) {
        this.data = data;
    }
}
