/*
 * Wraps a list of ActivitesVote results in a CommonResponse; data starts as an empty ArrayList, so
 * getData is non-null unless setData is passed null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.ActivitesVote;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesQuizResultRes extends CommonResponse {
    private List<ActivitesVote> data = new ArrayList<>();

    public List<ActivitesVote> getData() {
        return data;
    }

    public void setData(List<ActivitesVote> data) {
        this.data = data;
    }
}
