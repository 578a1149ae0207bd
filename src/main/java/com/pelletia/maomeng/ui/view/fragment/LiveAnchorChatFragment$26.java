/*
 * Runnable that loads the frames for one gift by passing it to the fragment's loadDrawable method.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.pelletia.maomeng.domain.bean.LiveGift;

class LiveAnchorChatFragment$26 implements Runnable {
	final LiveAnchorChatFragment outer;
	final LiveGift gift;

	LiveAnchorChatFragment$26(LiveAnchorChatFragment fragment, LiveGift gift) {
		this.outer = fragment;
		this.gift = gift;
	}

	public void run() {
		this.outer.loadDrawable(this.gift);
	}
}
