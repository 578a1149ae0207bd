/*
 * Wraps a list of ClubLevelData entries in a CommonResponse; data starts as an empty ArrayList, so
 * getData is non-null unless setData is passed null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.ClubLevelData;

import java.util.ArrayList;
import java.util.List;

public class ClubLevelDetailRes extends CommonResponse {
    private List<ClubLevelData> data = new ArrayList<>();


    public List<ClubLevelData> getData() {
        return data;
    }

    public void setData(List<ClubLevelData> data) {
        this.data = data;
    }
}
