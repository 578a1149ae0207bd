/*
 * Reply whose data field is a list of LoginInfo entries; otherwise it is the same as
 * CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.LoginInfo;
import java.util.List;

public class LoginRegisRes extends CommonResponse {
    private List<LoginInfo> data;

    public List<LoginInfo> getData() {
        return data;
    }

    public void setData(List<LoginInfo> data) {
        this.data = data;
    }
}
