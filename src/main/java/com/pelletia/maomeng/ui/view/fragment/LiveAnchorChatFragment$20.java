/*
 * Receives the popup's child views once they exist and stores them on the fragment. Later gift
 * code then reaches the nickname, gift info, count, gift image and avatar views through those
 * fields.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.ui.view.iview.OnGiftAnimShowListener;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;

class LiveAnchorChatFragment$20 implements OnGiftAnimShowListener {
	final LiveAnchorChatFragment outer;

	LiveAnchorChatFragment$20(LiveAnchorChatFragment fragment) {
		this.outer = fragment;
	}

	public void hasInitialize(TextView txt_nickName, TextView txt_gift_info, StrokeTextView txt_gift_num, ImageView img_gift, ImageView img_avatar) {
		this.outer.txt_nickName = txt_nickName;
		this.outer.txt_gift_info = txt_gift_info;
		this.outer.txt_gift_num = txt_gift_num;
		this.outer.img_gift = img_gift;
		this.outer.img_avatar = img_avatar;
	}
}
