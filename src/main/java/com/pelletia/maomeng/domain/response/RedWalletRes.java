/*
 * Holds a list of RedWalletEntity records as a NetResponseType payload.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.RedWalletEntity;

import java.util.List;

/**
 * 红包领取列表
 */

public class RedWalletRes extends NetResponseType {



    /**
     * Null until setData runs, and getData returns the stored list, not a copy.
     */
    private List<RedWalletEntity> data;

    public List<RedWalletEntity> getData() {
        return data;
    }

    public void setData(List<RedWalletEntity> data) {
        this.data = data;
    }


}
