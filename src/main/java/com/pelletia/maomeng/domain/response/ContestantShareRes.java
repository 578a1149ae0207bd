/*
 * Holds a list of ContestantShareEntity entries on a NetResponseType; data is null until setData
 * runs, so callers must null-check getData before use.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ContestantShareEntity;

import java.util.List;

public class ContestantShareRes extends NetResponseType {
    private List<ContestantShareEntity>data;

    public List<ContestantShareEntity> getData() {
        return data;
    }

    public void setData(List<ContestantShareEntity> data) {
        this.data = data;
    }
}
