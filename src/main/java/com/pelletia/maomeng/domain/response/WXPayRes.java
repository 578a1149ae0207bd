/*
 * Wraps a list of WXPay beans in a common response; the list stays null until setData stores the
 * given reference.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.WXPay;

import java.util.List;

public class WXPayRes extends CommonResponse {
    private List<WXPay> data;

    public List<WXPay> getData() {
        return data;
    }

    public void setData(List<WXPay> datas) {
        data = datas;
    }
}
