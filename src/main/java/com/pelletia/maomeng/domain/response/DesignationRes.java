/*
 * Carries a list of Designation items plus one extra string on a CommonResponse; the list starts
 * empty and extra starts null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.Designation;

import java.util.ArrayList;
import java.util.List;

public class DesignationRes extends CommonResponse {
    private List<Designation> data = new ArrayList<>();
    /**
     * Stored apart from data and not tied to any item in it; setExtra replaces it as given, null
     * included.
     */
    private String extra;

    public List<Designation> getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public void setData(List<Designation> data) {
        this.data = data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
