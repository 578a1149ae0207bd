/*
 * Response carrying a list of OrderEntity beans in data next to the CommonResponse fields; getData
 * hands back the list exactly as set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.OrderEntity;
import java.util.List;

public class OrderRes extends CommonResponse {
    private List<OrderEntity> data;

    public List<OrderEntity> getData() {
        return data;
    }

    public void setData(List<OrderEntity> data) {
        this.data = data;
    }
}
