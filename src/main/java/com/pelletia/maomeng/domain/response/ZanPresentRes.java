/*
 * Wraps an ArrayList of ZanPresent beans in a common response; the accessors take and return
 * ArrayList, not List.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.ZanPresent;

import java.util.ArrayList;

public class ZanPresentRes extends CommonResponse {
    private ArrayList<ZanPresent> data;

    public ArrayList<ZanPresent> getData() {
        return data;
    }

    public void setData(ArrayList<ZanPresent> data) {
        this.data = data;
    }
}
