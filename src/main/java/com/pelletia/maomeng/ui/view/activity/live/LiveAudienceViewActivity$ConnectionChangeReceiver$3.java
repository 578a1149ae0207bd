package com.pelletia.maomeng.ui.view.activity.live;

import android.content.DialogInterface;

class LiveAudienceViewActivity$ConnectionChangeReceiver$3 implements DialogInterface.OnDismissListener {
    final LiveAudienceViewActivity$ConnectionChangeReceiver this$1;
    
    LiveAudienceViewActivity$ConnectionChangeReceiver$3(final LiveAudienceViewActivity$ConnectionChangeReceiver this$1) {
        this.this$1 = this$1;
    }
    
    /**
     * Runs however the dialog is closed; wifiPlay was set to false just before the dialog was
     * shown, so it stays false unless something sets it again.
     */
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        // Leave the live room unless the user chose to keep playing without WIFI
        if (!this.this$1.this$0.wifiPlay) {
            this.this$1.this$0.finish();
        }
    }
}
