/*
 * Turns clicks on ivBowl back on once a network call finishes, on both the error path and the
 * success path, so the view cannot be left unclickable by either outcome.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.content.Context;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.api.ResponseDispatcher;

class LiveAudienceViewActivity$28 extends ResponseDispatcher {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$28(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResError(Context context, String errorEvent, Class<? extends com.evlavio.base.net.NetResponseType> args1) {
        // The base dispatcher runs its own error handling first, and clicks are restored
        // afterwards.
        super.onResError(context, errorEvent, args1);
        activity.ivBowl.setClickable(true);
    }

    @Override
    public void onResSuccess(Object obj, Class<? extends com.evlavio.base.net.NetResponseType> args1) {
        CommonResponse mObj = (CommonResponse) obj;
        // A reply that arrives with a non-success code only shows its message as a short toast;
        // nothing else in the activity changes.
        if (mObj.getCode() != NetResponseType.SUCCESS) {
            ToastUtils.showShort(mObj.getMessage());
        }
        activity.ivBowl.setClickable(true);
    }


}
