/*
 * Response carrying a list of Version beans in data next to the CommonResponse fields; null until
 * setData.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.Version;
import java.util.List;

public class VesionRes extends CommonResponse {
    private List<Version> data;

    public List<Version> getData() {
        return data;
    }

    public void setData(List<Version> data) {
        this.data = data;
    }
}
