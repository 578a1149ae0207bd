/*
 * Holds a list of ChartOfClubData entries on a NetResponseType; data is null until setData runs,
 * so getData needs a null check.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ChartOfClubData;

import java.util.List;

public class ChartOfClubRes extends NetResponseType {
    private List<ChartOfClubData>data;

    public List<ChartOfClubData> getData() {
        return data;
    }

    public void setData(List<ChartOfClubData> data) {
        this.data = data;
    }
}
