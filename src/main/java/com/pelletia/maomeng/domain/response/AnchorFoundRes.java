/*
 * Carries a list of AnchorFound entries on a NetResponseType; data stays null until setData is
 * called, so callers must null-check getData.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.AnchorFound;

import java.util.List;

public class AnchorFoundRes extends NetResponseType {
   private List<AnchorFound>data;

    public List<AnchorFound> getData() {
        return data;
    }

    public void setData(List<AnchorFound> data) {
        this.data = data;
    }
}
