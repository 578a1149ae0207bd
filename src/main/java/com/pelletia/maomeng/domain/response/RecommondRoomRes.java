/*
 * Holds a list of RecommondRoom entries as a NetResponseType payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.RecommondRoom;

import java.util.List;

/**
 * 推荐直播房列表
 */

public class RecommondRoomRes extends NetResponseType {


    /**
     * Null until setData runs, and getData returns the stored list, not a copy.
     */
    private List<RecommondRoom> data;

    public List<RecommondRoom> getData() {
        return data;
    }

    public void setData(List<RecommondRoom> data) {
        this.data = data;
    }


}
