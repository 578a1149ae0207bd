/*
 * Response whose data is a list of ProvinceModel beans; the field is typed ArrayList, so setData
 * accepts no other List kind.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.ProvinceModel;
import java.util.ArrayList;

public class ProvinceRes extends CommonResponse {
    private ArrayList<ProvinceModel> data;

    public ArrayList<ProvinceModel> getData() {
        return data;
    }

    public void setData(ArrayList<ProvinceModel> data) {
        this.data = data;
    }
}
