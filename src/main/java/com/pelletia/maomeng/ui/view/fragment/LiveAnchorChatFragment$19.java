/*
 * Runnable that fills the small gift popup for one gift: sender name, a count label with a fixed
 * stroke colour, the sender's circular avatar, the gift name and its picture. The picture loads
 * into a custom target, which starts the popup animations and, through them, the timed dismissal.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.domain.bean.LiveGift;

class LiveAnchorChatFragment$19 implements Runnable {
	final LiveAnchorChatFragment outer;
	final LiveGift gift;

	LiveAnchorChatFragment$19(LiveAnchorChatFragment fragment, LiveGift gift) {
		this.outer = fragment;
		this.gift = gift;
	}

	public void run() {
		this.outer.txt_nickName.setText(this.gift.getMembername());
		this.outer.txt_gift_num.setVisibility(View.VISIBLE);
		// A gift count of 3 gives the label x3.
		this.outer.txt_gift_num.setText("x" + this.gift.getGiftNum());
		this.outer.txt_gift_num.setStrokeColor(this.outer.getResources().getColor(2131624140));
		Glide.with(this.outer.getActivity())
		   .load(this.gift.getMemberavatar() + "?imageView2/2/w/200/h/200")
		   .error(2130837621)
		   .bitmapTransform(new Transformation[]{new CropCircleTransformation(this.outer.getActivity())})
		   .into(this.outer.img_avatar);
		Glide.with(this.outer.getActivity())
		   .load(this.gift.getGiftPic())
		   .into(new LiveAnchorChatFragment$19$1(this, this.outer.img_gift));
		this.outer.txt_gift_info.setText(this.gift.getName());
		this.outer.img_gift.setVisibility(View.VISIBLE);
	}
}
