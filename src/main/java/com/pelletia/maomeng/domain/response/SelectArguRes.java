/*
 * Response whose data is a plain list of strings next to the CommonResponse fields; null until
 * set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import java.util.List;

public class SelectArguRes extends CommonResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
