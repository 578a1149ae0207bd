/*
 * Wraps a list of AvctivitesQuizData entries in a CommonResponse; data starts as an empty
 * ArrayList, so getData is non-null unless setData is passed null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.AvctivitesQuizData;

import java.util.ArrayList;
import java.util.List;

public class AvctivitesQuizListRes extends CommonResponse {
    private List<AvctivitesQuizData> data = new ArrayList<>();

    public List<AvctivitesQuizData> getData() {
        return data;
    }

    public void setData(List<AvctivitesQuizData> data) {
        this.data = data;
    }
}
