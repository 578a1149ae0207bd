/*
 * Reply whose data field is a list of Country entries; otherwise it is the same as CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.Country;
import java.util.List;

public class CountryRes extends CommonResponse {
    private List<Country> data;

    public List<Country> getData() {
        return data;
    }

    public void setData(List<Country> data) {
        this.data = data;
    }
}
