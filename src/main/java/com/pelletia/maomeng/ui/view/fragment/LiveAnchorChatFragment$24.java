/*
 * Handler that builds a looping frame animation when message 1 arrives. Each drawable in
 * giftDrawable becomes a 100 ms frame, and the big gift view and its caption become visible.
 * mBigGiftRunnable is then scheduled to end the show.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelletia.maomeng.domain.bean.LiveGift;

class LiveAnchorChatFragment$24 extends Handler {
	final LiveAnchorChatFragment outer;
	final LiveGift bigGift;

	LiveAnchorChatFragment$24(LiveAnchorChatFragment fragment, LiveGift gift) {
		this.outer = fragment;
		this.bigGift = gift;
	}

	public void handleMessage(Message msg) {
		if(msg.what == 1) {
			this.outer.frameAnim = new AnimationDrawable();

			for(int i = 0; i < this.outer.giftDrawable.size(); ++i) {
				// At 100 ms per frame, 10 frames make one full loop per second.
				this.outer.frameAnim.addFrame((Drawable)this.outer.giftDrawable.get(i), 100);
			}

			this.outer.frameAnim.setOneShot(false);
			this.outer.img_gift_big.setBackgroundDrawable(this.outer.frameAnim);
			this.outer.img_gift_big.setVisibility(View.VISIBLE);
			this.outer.text_big_gift.setVisibility(View.VISIBLE);
			this.outer.text_big_gift.setShadowLayer(2.0F, 2.0F, 2.0F, this.outer.getResources().getColor(2131623952));
			this.outer.text_big_gift.setText(this.bigGift.getMembername() + "送的" + this.bigGift.getName());
			this.outer.frameAnim.start();
			// The show lasts getSecond() seconds whatever the frame count; 5 gives a 5000 ms
			// delay.
			this.outer.mBigGiftHandler.postDelayed(this.outer.mBigGiftRunnable, (long)(this.bigGift.getSecond() * 1000));
		}

	}
}
