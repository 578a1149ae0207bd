/*
 * Runnable that downloads each frame of a big gift from its URL list into giftDrawable, clearing
 * earlier frames first. It then sends message 1 to handler so the animation gets built.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.graphics.drawable.Drawable;

import com.pelletia.maomeng.domain.bean.LiveGift;

import java.io.IOException;
import java.net.URL;

class LiveAnchorChatFragment$23 implements Runnable {
	final LiveAnchorChatFragment outer;
	final LiveGift bigGift;

	LiveAnchorChatFragment$23(LiveAnchorChatFragment fragment, LiveGift gift) {
		this.outer = fragment;
		this.bigGift = gift;
	}

	public void run() {
		try {
			// Frame URLs are separated by a pipe: a|b|c yields three frames named anchor0 to
			// anchor2.
			String[] pics = this.bigGift.getFlashPics().split("\\|");
			this.outer.giftDrawable.clear();
			int i = 0;
				while(true) {
				if(i >= pics.length) {
					break;
				}
				URL url = new URL(pics[i]);
				this.outer.giftDrawable.add(Drawable.createFromStream(url.openStream(), "anchor" + i));
				++i;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.outer.handler.sendEmptyMessage(1);
	}
}
