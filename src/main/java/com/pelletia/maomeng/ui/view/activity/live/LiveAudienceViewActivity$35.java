/*
 * Runnable that holds one LiveGift and hands it to the activity's loadDrawable, so a gift chosen
 * now is loaded on whichever thread later runs this.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import com.pelletia.maomeng.domain.bean.LiveGift;

class LiveAudienceViewActivity$35 implements Runnable {

    final LiveAudienceViewActivity activity;

    final LiveGift gift;

    LiveAudienceViewActivity$35(LiveAudienceViewActivity activity, LiveGift gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void run() {
        activity.loadDrawable(this.gift);
    }
}
