/*
 * GIF end listener that sends message 0 to the fragment's mHandler, the same signal the car-gift
 * handler uses to advance its queue.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.pelletia.maomeng.gifhelper.GifImageView;

class LiveAnchorChatFragment$22 implements GifImageView.OnAnimationEndListener {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$22(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void onAnimationEnd() {
		this.outer.mHandler.sendEmptyMessage(0);
	}
}
