/*
 * Listener set on the car-gift GIF view. When a GIF finishes, it sends message 0 to the fragment's
 * handler to advance the queue.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.pelletia.maomeng.gifhelper.GifImageView;

class LiveAnchorChatFragment$18$1 implements GifImageView.OnAnimationEndListener {
	final LiveAnchorChatFragment$18 parent;

	LiveAnchorChatFragment$18$1(LiveAnchorChatFragment$18 handler) {
		this.parent = handler;
	}

	public void onAnimationEnd() {
		this.parent.outer.mHandler.sendEmptyMessage(0);
	}
}
