/*
 * Ends a big-gift display by stopping the looping frame animation and calling
 * startBigGiftAnimation, but only when popWindow is non-null.
 */
package com.pelletia.maomeng.ui.view.activity.live;

class LiveAudienceViewActivity$37 implements Runnable {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$37(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (null != activity.popWindow) {
            activity.frameAnim.stop();
            activity.startBigGiftAnimation();
        }
    }
}
