/*
 * Starts the fish drop on ivFish for the duration it is given and switches ivBowl to the
 * bottom_play image while the fish falls.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.FishCountdownTimer;

class LiveAudienceViewActivity$39 implements FishCountdownTimer.FishAnimListener {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$39(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void startFishAnim(int time) {
        // The TranslateAnimation is built only once and then reused; it moves the fish down
        // dip2px(110) pixels, and later calls change only its duration.
        if (null == activity.ta1)
            activity.ta1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, activity.dip2px(110));
        activity.ta1.setDuration(time);
        // Fill-after keeps the fish at its lowered position once the animation finishes, instead
        // of snapping back.
        activity.ta1.setFillAfter(true);
        activity.ta1.setFillEnabled(true);
        activity.ta1.setStartTime(0L);
        activity.ivFish.startAnimation(activity.ta1);
        activity.ivFish.setVisibility(View.VISIBLE);
        activity.ivBowl.setImageResource(R.drawable.bottom_play);
    }

}
