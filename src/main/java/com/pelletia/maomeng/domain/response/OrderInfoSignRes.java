/*
 * Holds a list of OrderInfoSign records as a CommonResponse payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.OrderInfoSign;

import java.util.List;

/**
 * 直播间签名
 *
 */

public class OrderInfoSignRes extends CommonResponse {
    /**
     * Null until setData runs, and the getter returns the stored list, not a copy.
     */
    private List<OrderInfoSign> data;

    public List<OrderInfoSign> getData() {
        return data;
    }

    public void setData(List<OrderInfoSign> data) {
        this.data = data;
    }
}
