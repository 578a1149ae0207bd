/*
 * Holds the list of SendGiftReturnEntity entries that this CommonResponse subclass carries. The
 * list stays null until it is set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.SendGiftReturnEntity;

import java.util.List;

public class SendGiftReturnRes extends CommonResponse {

    private List<SendGiftReturnEntity> data;

    public List<SendGiftReturnEntity> getData() {
        return data;
    }

    public void setData(List<SendGiftReturnEntity> data) {
        this.data = data;
    }

}
