/*
 * Holds the list of ShareEntity entries that this NetResponseType subclass carries. The list is
 * read and replaced as one reference.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.ShareEntity;

import java.util.List;

public class ShareNewsRes extends NetResponseType {
    private List<ShareEntity> data;

    public List<ShareEntity> getData() {
        return data;
    }

    public void setData(List<ShareEntity> data) {
        this.data = data;
    }
}
