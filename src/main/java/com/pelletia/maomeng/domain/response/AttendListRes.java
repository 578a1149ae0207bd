/*
 * Reply whose data field is a list of Attend entries; otherwise it is the same as CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.Attend;
import java.util.List;

public class AttendListRes extends CommonResponse {
    private List<Attend> data;

    public List<Attend> getData() {
        return data;
    }

    public void setData(List<Attend> data) {
        this.data = data;
    }
}
