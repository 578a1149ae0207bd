/*
 * Pairs a list of CatFood items with an int dataCount on a CommonResponse; data starts null and
 * dataCount starts at 0 until set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.CatFood;

import java.util.List;

public class CatFoodListRes extends CommonResponse {
    private List<CatFood> data;
    /**
     * Stored on its own rather than computed from data.size(), so the two values can differ.
     */
    private int dataCount;

    public List<CatFood> getData() {
        return data;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setData(List<CatFood> data) {
        this.data = data;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }
}
