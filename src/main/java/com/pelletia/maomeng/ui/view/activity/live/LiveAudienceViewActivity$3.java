/*
 * Click handler for items in the portrait chat adapter; onItemClick has an empty body, so tapping
 * a chat row does nothing.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import com.pelletia.maomeng.ui.adpter.LiveOrientationPortaitChatAdapter$OnClickListener;

class LiveAudienceViewActivity$3 implements LiveOrientationPortaitChatAdapter$OnClickListener {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$3(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
    }
}
