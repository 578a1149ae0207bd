/*
 * Carries a list of AvctivitesVoteData entries on a CommonResponse; the list starts empty, so
 * getData returns non-null unless setData was given null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.AvctivitesVoteData;

import java.util.ArrayList;
import java.util.List;

public class AvctivitesVoteListRes extends CommonResponse {

    private List<AvctivitesVoteData> data = new ArrayList<>();

    public List<AvctivitesVoteData> getData() {
        return data;
    }

    public void setData(List<AvctivitesVoteData> data) {
        this.data = data;
    }
}
