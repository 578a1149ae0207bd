/*
 * Saves the anchor from the anchor-info response into mAnchor, taking the first data entry when
 * the code is success. Errors and other codes leave mAnchor as it was.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.content.Context;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.AnchorRes;

class LiveAudienceViewActivity$8 extends ResponseDispatcher {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$8(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResError(Context context, String errorEvent, Class<? extends com.evlavio.base.net.NetResponseType> args1) {
    }

    @Override
    public void onResSuccess(Object obj, Class<? extends com.evlavio.base.net.NetResponseType> args1) {
        AnchorRes res = (AnchorRes) obj;
        if (res.getCode() == NetResponseType.SUCCESS) {
            activity.mAnchor = res.getData().get(0);
        }
    }

}
