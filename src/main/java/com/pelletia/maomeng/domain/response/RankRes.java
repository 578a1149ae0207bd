/*
 * Response carrying a list of RankItem beans in data next to the CommonResponse fields; null until
 * setData.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.RankItem;
import java.util.List;

public class RankRes extends CommonResponse {
    private List<RankItem> data;

    public List<RankItem> getData() {
        return data;
    }

    public void setData(List<RankItem> data) {
        this.data = data;
    }
}
