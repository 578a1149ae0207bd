/*
 * Handler that plays queued GIF gifts one at a time. Message 0 means the current GIF ended: it
 * hides the view and drops the queue head. If another gift waits, it picks that gift's asset by
 * type, plays it and re-arms the end listener, so the next end posts 0 again.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelletia.maomeng.domain.bean.LiveGift;

class LiveAnchorChatFragment$18 extends Handler {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$18(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				this.outer.img_gift_car.setVisibility(View.INVISIBLE);
				this.outer.giftListCar.poll();
				if(this.outer.giftListCar.size() > 0) {
					byte[] gifData = null;
					// The type is read by peeking, so the gift stays at the head until its own end
					// message polls it. The kiss type also sets an animation count of 5, and an
					// unknown type leaves gifData null.
					if("mouse".equals(((LiveGift)this.outer.giftListCar.peek()).getType())) {
						gifData = this.outer.getByteFromAssets("mouse.gif");
					} else if("kiss".equals(((LiveGift)this.outer.giftListCar.peek()).getType())) {
						this.outer.img_gift_car.setAnimationCount(5);
						gifData = this.outer.getByteFromAssets("kiss.gif");
					} else if("ferrari".equals(((LiveGift)this.outer.giftListCar.peek()).getType())) {
						gifData = this.outer.getByteFromAssets("car.gif");
					}

					this.outer.img_gift_car.setVisibility(View.VISIBLE);
					this.outer.img_gift_car.setBytes(gifData);
					this.outer.img_gift_car.startAnimation();
					this.outer.img_gift_car.setOnAnimationEndListener(new LiveAnchorChatFragment$18$1(this));
				}
			default:
				break;
		}

	}
}
