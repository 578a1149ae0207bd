/*
 * Reply whose data field is a list of BannerItem entries; otherwise it is the same as
 * CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.BannerItem;
import java.util.List;

public class BannerRes extends CommonResponse {
    private List<BannerItem> data;

    public List<BannerItem> getData() {
        return data;
    }

    public void setData(List<BannerItem> data) {
        this.data = data;
    }
}
