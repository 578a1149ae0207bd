/*
 * Fills the small-gift popup views from one LiveGift: sender name, gift count, avatar and picture.
 * Texts and visibility are set at once, while both images load later through Glide. The avatar is
 * cropped to a circle and falls back to a placeholder on error. The gift picture goes into a
 * custom target whose ready callback starts the animations, and the end of those animations
 * schedules mRunnable to close the display.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.LiveGift;

class LiveAudienceViewActivity$31 implements Runnable {

    final LiveAudienceViewActivity activity;

    final LiveGift gift;

    LiveAudienceViewActivity$31(LiveAudienceViewActivity activity, LiveGift gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void run() {
        activity.txt_nickName.setText(this.gift.getMembername());
        activity.txt_gift_num.setVisibility(View.VISIBLE);
        activity.txt_gift_num
                .setText("x" + this.gift.getGiftNum());
        activity.txt_gift_num.setStrokeColor(activity
                .getResources().getColor(R.color.text_gift_btn_color));
        Glide.with(activity).load(this.gift.getMemberavatar())
                .error(R.drawable.ic_placeholder)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(activity)})
                .into(activity.img_avatar);
        Glide.with(activity).load(this.gift.getGiftPic()).into(new LiveAudienceViewActivity$31$1(this,
                activity.img_gift));
        // The info line is a fixed prefix followed by the gift name.
        activity.txt_gift_info.setText("送一个" + this.gift.getName());
        activity.img_gift.setVisibility(View.VISIBLE);
    }
}
