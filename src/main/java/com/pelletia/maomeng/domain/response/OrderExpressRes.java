/*
 * Response whose data is a list of OrderExpress beans, alongside whatever CommonResponse holds;
 * getData returns null until setData runs.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.OrderExpress;
import java.util.List;

public class OrderExpressRes extends CommonResponse {
    private List<OrderExpress> data;

    public List<OrderExpress> getData() {
        return data;
    }

    public void setData(List<OrderExpress> data) {
        this.data = data;
    }
}
