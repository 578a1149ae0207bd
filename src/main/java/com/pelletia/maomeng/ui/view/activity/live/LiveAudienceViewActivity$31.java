package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.f;
import com.evlavio.base.a.a.a;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.LiveGift;

/**
 * Fills the small-gift popup for one gift: sender name, count as "x" plus the number (e.g. "x5"),
 * and the avatar with a placeholder.
 */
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
        f_2.a(activity).a(this.gift.getMemberavatar())
                .b(R.drawable.ic_placeholder)
                .a(new f[]{new a(activity)})
                .a(activity.img_avatar);
        // The gift image goes to a custom target whose ready callback starts the animations and
        // the timed close.
        f_2.a(activity).a(this.gift.getGiftPic()).a(new LiveAudienceViewActivity$31$1(this,
                activity.img_gift));
        activity.txt_gift_info.setText("送一个" + this.gift.getName());
        activity.img_gift.setVisibility(View.VISIBLE);
    }
}
