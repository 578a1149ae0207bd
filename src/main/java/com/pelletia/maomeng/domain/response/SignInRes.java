/*
 * Holds a flat list of the RewardsBean type nested in SignInReward.DataBean. That type is reused
 * here without the DataBean wrapper that SignInReward puts around it.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class SignInRes extends CommonResponse {

    private List<SignInReward.DataBean.RewardsBean> data;

    public List<SignInReward.DataBean.RewardsBean> getData() {
        return data;
    }

    public void setData(List<SignInReward.DataBean.RewardsBean> data) {
        this.data = data;
    }
}
