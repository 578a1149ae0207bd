package com.pelletia.maomeng.ui.view.activity.live;

import android.content.DialogInterface;
import android.view.View;

/**
 * Holds the activity it was built with; after unbind, img_live_loading is null and this would
 * throw.
 */
class LiveAudienceDismissListener
        implements DialogInterface.OnDismissListener {
    final LiveAudienceViewActivity activity;

    LiveAudienceDismissListener(LiveAudienceViewActivity owner) {
        activity = owner;
    }

    // Hides the loading image once the dialog is gone.
    public void onDismiss(DialogInterface dialog) {
        // GONE, so the image also frees its layout space.
        activity.img_live_loading.setVisibility(View.GONE);
    }
}
