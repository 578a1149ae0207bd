/*
 * Response carrying a list of School beans in data next to the CommonResponse fields; getData
 * returns null until set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.School;
import java.util.List;

public class SchoolListRes extends CommonResponse {
    private List<School> data;

    public List<School> getData() {
        return data;
    }

    public void setData(List<School> data) {
        this.data = data;
    }
}
