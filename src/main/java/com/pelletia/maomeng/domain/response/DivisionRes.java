/*
 * Reply whose data field is a list of Division entries; otherwise it is the same as
 * CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.Division;
import java.util.List;

public class DivisionRes extends CommonResponse {
    private List<Division> data;

    public List<Division> getData() {
        return data;
    }

    public void setData(List<Division> data) {
        this.data = data;
    }
}
