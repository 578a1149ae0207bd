/*
 * Waits for the gift-count scale animation to end and then schedules the activity's mRunnable,
 * which ends the small-gift display.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.animation.Animation;

class LiveAudienceViewActivity$31$1$1 implements

		Animation.AnimationListener {

	final LiveAudienceViewActivity$31$1 owner;

	LiveAudienceViewActivity$31$1$1(
			LiveAudienceViewActivity$31$1 owner) {
        this.owner = owner;
    }

	public void onAnimationEnd(Animation animation) {
		// getSecond() is in seconds and is multiplied to milliseconds, so a gift with 3 seconds
		// posts mRunnable 3000 ms after the animation ends.
		owner.owner.activity.mHandler.postDelayed(owner.owner.activity.mRunnable,owner.owner.gift.getSecond() * 1000);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
