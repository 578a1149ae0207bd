/*
 * Builds a looping frame animation from the frames in giftDrawable and shows it on img_gift_big,
 * with a caption naming the sender and the gift. Only message 1 is handled; that is the message
 * the frame-loading runnable posts to activity.handler. The loop has no end of its own, so the
 * handler also posts mBigGiftRunnable after the gift's time to bring the display to a close.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelletia.maomeng.domain.bean.LiveGift;

class LiveAudienceViewActivity$34 extends Handler {

    final LiveAudienceViewActivity activity;

    final LiveGift bigGift;

    LiveAudienceViewActivity$34(LiveAudienceViewActivity activity, LiveGift bigGift) {
        this.activity = activity;
        this.bigGift = bigGift;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.frameAnim = new AnimationDrawable();
            for (int i = 0; i < activity.giftDrawable.size(); i++) {
                // Each frame shows for 100 ms, so ten frames make a one-second cycle.
                activity.frameAnim.addFrame(activity.giftDrawable.get(i), 100);
            }
            // With one-shot off, the animation repeats until it is stopped from elsewhere.
            activity.frameAnim.setOneShot(false);
            activity.img_gift_big.setBackgroundDrawable(activity.frameAnim);
            activity.img_gift_big.setVisibility(View.VISIBLE);
            activity.text_big_gift.setVisibility(View.VISIBLE);
            activity.text_big_gift.setText(this.bigGift.getMembername() + "送的" + this.bigGift.getName());
            activity.frameAnim.start();
            // A getSecond() of 4 posts mBigGiftRunnable 4000 ms after the animation starts.
            activity.mBigGiftHandler.postDelayed(activity
                    .mBigGiftRunnable, this.bigGift.getSecond() * 1000);
        }
    }
}
