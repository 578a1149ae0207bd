/*
 * Holds the list of RewardRule entries that this CommonResponse subclass carries. The field has no
 * initial value, so getData returns null until setData is called.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.RewardRule;

import java.util.List;

public class RewardRuleRes extends CommonResponse {
    private List<RewardRule> data;

    public List<RewardRule> getData() {
        return data;
    }

    public void setData(List<RewardRule> data) {
        this.data = data;
    }
}
