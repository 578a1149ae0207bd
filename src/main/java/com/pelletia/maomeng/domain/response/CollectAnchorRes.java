/*
 * Carries a list of CollectAnchor entries on a NetResponseType; data stays null until setData is
 * called, so callers must null-check getData.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.CollectAnchor;

import java.util.List;

public class CollectAnchorRes extends NetResponseType {
    private List<CollectAnchor> data;

    public List<CollectAnchor> getData() {
        return data;
    }

    public void setData(List<CollectAnchor> data) {
        this.data = data;
    }
}
