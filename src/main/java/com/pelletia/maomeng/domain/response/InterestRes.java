/*
 * Reply whose data field is a list of Interest entries; otherwise it is the same as
 * CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.Interest;
import java.util.List;

public class InterestRes extends CommonResponse {
    private List<Interest> data;

    public List<Interest> getData() {
        return data;
    }

    public void setData(List<Interest> data) {
        this.data = data;
    }
}
