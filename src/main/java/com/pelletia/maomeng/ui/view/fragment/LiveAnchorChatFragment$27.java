/*
 * Timer task for a big gift. If the popup exists, it stops the frame animation and calls
 * startBigGiftAnimation.
 */
package com.pelletia.maomeng.ui.view.fragment;

class LiveAnchorChatFragment$27 implements Runnable {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$27(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void run() {
		if(this.outer.popWindow != null) {
			this.outer.frameAnim.stop();
			this.outer.startBigGiftAnimation();
		}

	}
}
