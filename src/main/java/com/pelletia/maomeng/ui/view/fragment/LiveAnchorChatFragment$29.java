/*
 * Animation listener that advances the big gift queue. When one big gift's animation ends, the
 * view is hidden, the finished gift is removed from the head, and the next waiting gift, if any,
 * is shown through showBigGiftAnim.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.pelletia.maomeng.domain.bean.LiveGift;

class LiveAnchorChatFragment$29 implements Animation.AnimationListener {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$29(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void onAnimationEnd(Animation animation) {
		this.outer.img_gift_big.setVisibility(View.INVISIBLE);
		this.outer.giftListBig.poll();
		if(this.outer.giftListBig.size() > 0) {
			this.outer.showBigGiftAnim((LiveGift)this.outer.giftListBig.peek());
		}

	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
