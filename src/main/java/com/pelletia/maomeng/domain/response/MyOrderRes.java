/*
 * Reply whose data field is a list of MyOrderBean entries; otherwise it is the same as
 * CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.MyOrderBean;
import java.util.List;

public class MyOrderRes extends CommonResponse {
    private List<MyOrderBean> data;

    public List<MyOrderBean> getData() {
        return data;
    }

    public void setData(List<MyOrderBean> data) {
        this.data = data;
    }
}
