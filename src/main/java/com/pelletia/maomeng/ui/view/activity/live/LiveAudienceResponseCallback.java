package com.pelletia.maomeng.ui.view.activity.live;

import android.content.Context;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.api.ResponseDispatcher;

class LiveAudienceResponseCallback
        extends ResponseDispatcher {
    final LiveAudienceViewActivity activity;

    LiveAudienceResponseCallback(LiveAudienceViewActivity owner) {
        activity = owner;
    }

    /**
     * Adds nothing beyond the superclass's error handling.
     */
    public void onResError(Context context, String message, Class<? extends com.evlavio.base.net.NetResponseType> requestClass) {
        super.onResError(context, message, requestClass);
    }

    // Shows the server's message as a short toast.
    public void onResSuccess(Object response, Class<? extends com.evlavio.base.net.NetResponseType> requestClass) {
        // Assumes every success response is a CommonResponse; any other type throws ClassCastException.
        ToastUtils.showShort(((CommonResponse) response).getMessage());
    }
}
