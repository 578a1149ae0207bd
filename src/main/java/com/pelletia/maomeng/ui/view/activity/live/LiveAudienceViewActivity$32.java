/*
 * Receives the gift popup's views once the popup has created them and stores them in the
 * activity's fields. The small-gift runnables read txt_nickName, txt_gift_info, txt_gift_num,
 * img_gift and img_avatar from those fields, so they rely on this callback having run first.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.ui.view.iview.OnGiftAnimShowListener;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;

class LiveAudienceViewActivity$32 implements OnGiftAnimShowListener {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$32(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasInitialize(TextView txt_nickName, TextView txt_gift_info, StrokeTextView txt_gift_num, ImageView img_gift,
                              ImageView img_avatar) {
        activity.txt_nickName = txt_nickName;
        activity.txt_gift_info = txt_gift_info;
        activity.txt_gift_num = txt_gift_num;
        activity.img_gift = img_gift;
        activity.img_avatar = img_avatar;
    }
}
