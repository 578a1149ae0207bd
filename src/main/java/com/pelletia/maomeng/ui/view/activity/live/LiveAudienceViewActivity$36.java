/*
 * Runs when the big-gift animation ends. It hides img_gift_big, removes the finished gift from the
 * head of giftListBig and, if more gifts are waiting, starts the next one with showBigGiftAnim, so
 * big gifts play one after another.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;
import android.view.animation.Animation;

class LiveAudienceViewActivity$36 implements Animation.AnimationListener {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$36(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.img_gift_big.setVisibility(View.INVISIBLE);
        activity.giftListBig.poll();
        if (activity.giftListBig.size() > 0)
            activity.showBigGiftAnim(activity.giftListBig.peek());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
