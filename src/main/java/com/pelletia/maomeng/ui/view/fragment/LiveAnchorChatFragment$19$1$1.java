/*
 * Listener on the gift-count scale animation. When it ends, it schedules the fragment's mRunnable
 * after the gift's display time in seconds; a getSecond() of 3 gives a 3000 ms delay.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.animation.Animation;

class LiveAnchorChatFragment$19$1$1 implements Animation.AnimationListener {
	final LiveAnchorChatFragment$19$1 parent;

	LiveAnchorChatFragment$19$1$1(LiveAnchorChatFragment$19$1 target) {
		this.parent = target;
	}

	public void onAnimationEnd(Animation animation) {
		this.parent.parent.outer.mHandler.postDelayed(this.parent.parent.outer.mRunnable, (long)(this.parent.parent.gift.getSecond() * 1000));
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
