/*
 * Pairs a list of ClubChoose items with a separately stored dataCount on a NetResponseType; both
 * are null until set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ClubChoose;

import java.util.List;

public class ClubChooseListRes extends NetResponseType {
    private List<ClubChoose>data;
    /**
     * A String, not an int, so parse it before comparing; it is not derived from data.size().
     */
    private String dataCount;

    public List<ClubChoose> getData() {
        return data;
    }

    public String getDataCount() {
        return dataCount;
    }

    public void setData(List<ClubChoose> data) {
        this.data = data;
    }

    public void setDataCount(String dataCount) {
        this.dataCount = dataCount;
    }
}
