/*
 * Handler bound to the activity whose handleMessage reads msg.what but switches on no cases, so
 * every message is dropped after the base handling.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.os.Handler;
import android.os.Message;

class LiveAudienceViewActivity$38 extends Handler {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$38(final LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        switch (what) {
        }
    }
}
