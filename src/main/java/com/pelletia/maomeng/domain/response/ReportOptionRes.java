/*
 * Holds the list of ReportOption entries that this CommonResponse subclass carries, read and
 * replaced through a getter and a setter.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.ReportOption;

import java.util.ArrayList;
import java.util.List;

public class ReportOptionRes extends CommonResponse {
    /**
     * Starts as an empty ArrayList, so getData returns a non-null list unless setData has been
     * given null.
     */
    private List<ReportOption> data = new ArrayList<>();

    public List<ReportOption> getData() {
        return data;
    }

    public void setData(List<ReportOption> data) {
        this.data = data;
    }
}
