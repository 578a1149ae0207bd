/*
 * Holds a list of PhotoList entries as a CommonResponse payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.PhotoList;

import java.util.ArrayList;
import java.util.List;

public class PhotoListRes extends CommonResponse {

    /**
     * Starts as an empty ArrayList, so getData returns an empty list rather than null unless
     * setData(null) is called.
     */
    private List<PhotoList> data = new ArrayList<>();

    public List<PhotoList> getData() {
        return data;
    }

    public void setData(List<PhotoList> data) {
        this.data = data;
    }
}
