/*
 * Holds a list of ClubInfo entries on a CommonResponse; data is null until setData runs, so
 * callers must null-check getData.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.ClubInfo;

import java.util.List;

public class ClubDetailRes extends CommonResponse {
    private List<ClubInfo> data;

    public List<ClubInfo> getData() {
        return data;
    }

    public void setData(List<ClubInfo> data) {
        this.data = data;
    }
}
