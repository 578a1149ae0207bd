/*
 * Wraps a list of DebateDetailData entries in a CommonResponse; data starts as an empty ArrayList,
 * so getData is non-null unless setData is passed null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.DebateDetailData;

import java.util.ArrayList;
import java.util.List;

public class DebateDetailRes extends CommonResponse {
    private List<DebateDetailData> data = new ArrayList<>();


    public List<DebateDetailData> getData() {
        return data;
    }

    public void setData(List<DebateDetailData> data) {
        this.data = data;
    }
}
