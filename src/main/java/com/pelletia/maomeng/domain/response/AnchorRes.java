/*
 * Holds a list of Anchor entries on a NetResponseType; setData stores the list it is given, and
 * data is null until then.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.Anchor;

import java.util.List;

public class AnchorRes extends NetResponseType {
    private List<Anchor> data;

    public List<Anchor> getData() {
        return data;
    }

    public void setData(List<Anchor> list) {
        data = list;
    }

}
