/*
 * Holds a list of AudienceRankItem entries on a NetResponseType, null until set; its accessors are
 * getList and setList, not getData and setData.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.AudienceRankItem;

import java.util.List;

public class AudienceRes extends NetResponseType {
    private List<AudienceRankItem> data;

    public List<AudienceRankItem> getList(){
        return data;
    }

    public void setList(List<AudienceRankItem> list){
        data=list;
    }
}
