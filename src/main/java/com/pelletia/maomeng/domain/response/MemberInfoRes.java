/*
 * Reply whose data field is a list of MemberInfo entries; otherwise it is the same as
 * CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import java.util.List;

public class MemberInfoRes extends CommonResponse {
    private List<MemberInfo> data;

    public List<MemberInfo> getData() {
        return data;
    }

    public void setData(List<MemberInfo> data) {
        this.data = data;
    }
}
