/*
 * Holds a list of PopVipPay entries as a CommonResponse payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.PopVipPay;

import java.util.List;

// 支付方式
public class PopVipPayRes extends CommonResponse {

    /**
     * Null until setData runs, and getData returns the stored list, not a copy.
     */
    private List<PopVipPay> data;

    public List<PopVipPay> getData() {
        return data;
    }

    public void setData(List<PopVipPay> data) {
        this.data = data;
    }




}
