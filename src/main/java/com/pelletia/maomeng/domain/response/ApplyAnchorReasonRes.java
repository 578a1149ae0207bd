/*
 * Carries a list of ApplyAnchorReason entries on a NetResponseType; data is null until setData
 * runs, so check getData before reading from it.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ApplyAnchorReason;

import java.util.List;

public class ApplyAnchorReasonRes extends NetResponseType {

    private List<ApplyAnchorReason> data;

    public List<ApplyAnchorReason> getData() {
        return data;
    }

    public void setData(List<ApplyAnchorReason> data) {
        this.data = data;
    }
}
