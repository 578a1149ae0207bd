package com.pelletia.maomeng.ui.view.activity.live;

import android.content.Context;

import com.evlavio.base.net.d;
import com.evlavio.base.utils.h;
import com.pelletia.maomeng.a.a;

class LiveAudienceResponseCallback
        extends a {
    final LiveAudienceViewActivity activity;

    LiveAudienceResponseCallback(LiveAudienceViewActivity owner) {
        activity = owner;
    }

    /**
     * Adds nothing beyond the superclass's error handling.
     */
    public void onResError(Context context, String message, Class<? extends com.evlavio.base.net.a> requestClass) {
        super.onResError(context, message, requestClass);
    }

    // Shows the server's message as a short toast.
    public void onResSuccess(Object response, Class<? extends com.evlavio.base.net.a> requestClass) {
        // Assumes every success response is a d; any other type throws ClassCastException.
        h.showShort(((d) response).getMessage());
    }
}
