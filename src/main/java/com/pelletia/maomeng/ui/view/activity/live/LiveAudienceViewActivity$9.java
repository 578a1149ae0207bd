/*
 * Updates the follow button after a subscribe request. On success img_live_fouces is hidden; if
 * the request fails or returns a non-success code, the button is shown again. The server's message
 * is toasted on every reply that arrives, whatever its code.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.content.Context;
import android.view.View;

import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.SubscriptionAnchorRes;

class LiveAudienceViewActivity$9 extends ResponseDispatcher {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$9(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResError(Context context, String errorEvent, Class<? extends com.evlavio.base.net.NetResponseType> args1) {
        // The base dispatcher handles the error first, and the follow button is then made visible
        // again.
        super.onResError(context, errorEvent, args1);
        activity.img_live_fouces.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResSuccess(Object obj, Class<? extends com.evlavio.base.net.NetResponseType> args1) {
        SubscriptionAnchorRes res = (SubscriptionAnchorRes) obj;
        if (res.getCode() == NetResponseType.SUCCESS) {
            activity.img_live_fouces.setVisibility(View.GONE);
        } else {
            activity.img_live_fouces.setVisibility(View.VISIBLE);
        }
        // This toast runs for success and non-success codes alike.
        ToastUtils.showShort(res.getMessage());
    }

}
