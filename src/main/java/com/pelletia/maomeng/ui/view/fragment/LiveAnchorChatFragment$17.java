/*
 * Timer task that ends one small gift popup. If the popup exists, it dismisses it, clears the big
 * gift image, removes the finished gift from the queue head and shows the next queued gift, if
 * any.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.pelletia.maomeng.domain.bean.LiveGift;

class LiveAnchorChatFragment$17 implements Runnable {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$17(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void run() {
		if(this.outer.popWindow != null) {
			this.outer.popWindow.dismiss();
			this.outer.img_gift_big.setImageResource(0);
			this.outer.giftListSmall.poll();
			if(this.outer.giftListSmall.size() > 0) {
				this.outer.showGiftAnim((LiveGift)this.outer.giftListSmall.peek());
			}
		}

	}
}
