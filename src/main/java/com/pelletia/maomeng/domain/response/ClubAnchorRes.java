/*
 * Carries a list of ClubAnchor entries on a NetResponseType; data stays null until setData is
 * called, so callers must check it.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ClubAnchor;

import java.util.List;

public class ClubAnchorRes extends NetResponseType {
    private List<ClubAnchor>data;

    public List<ClubAnchor> getData() {
        return data;
    }

    public void setData(List<ClubAnchor> data) {
        this.data = data;
    }
}
