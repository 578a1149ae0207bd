/*
 * Response carrying a list of OrderInfo beans in data next to the CommonResponse fields; the list
 * stays null until set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.OrderInfo;
import java.util.List;

public class OrderInfoRes extends CommonResponse {
    private List<OrderInfo> data;

    public List<OrderInfo> getData() {
        return data;
    }

    public void setData(List<OrderInfo> data) {
        this.data = data;
    }
}
