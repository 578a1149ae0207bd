/*
 * Animation listener that works through the server notice queue. When one notice's animation ends,
 * that notice is removed from the head and the next queued notice, if any, is shown, so notices
 * play strictly in order.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.animation.Animation;

import com.pelletia.maomeng.domain.bean.ServerNotice;

class LiveAnchorChatFragment$21 implements Animation.AnimationListener {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$21(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void onAnimationEnd(Animation animation) {
		this.outer.serverNotices.poll();
		if(this.outer.serverNotices.size() > 0) {
			this.outer.showServerNotice((ServerNotice)this.outer.serverNotices.peek());
		}

	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
