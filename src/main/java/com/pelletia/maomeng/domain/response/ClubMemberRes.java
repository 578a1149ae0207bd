/*
 * Holds a list of ClubMemberData entries on a NetResponseType; data is null until setData runs, so
 * check getData before iterating.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ClubMemberData;

import java.util.List;

public class ClubMemberRes extends NetResponseType {
    private List<ClubMemberData>data;

    public List<ClubMemberData> getData() {
        return data;
    }

    public void setData(List<ClubMemberData> data) {
        this.data = data;
    }
}
