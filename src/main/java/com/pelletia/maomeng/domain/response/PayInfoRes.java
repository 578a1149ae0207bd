/*
 * Response whose data is a list of PayInfo entries, alongside whatever CommonResponse holds.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import java.util.List;

public class PayInfoRes extends CommonResponse {
    private List<PayInfo> data;

    public List<PayInfo> getData() {
        return data;
    }

    public void setData(List<PayInfo> data) {
        this.data = data;
    }

    /** 支付宝下单信息 */
    public static class PayInfo {
        /**
         * Kept as one opaque string and returned exactly as set; null until setOrderInfo runs.
         */
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
