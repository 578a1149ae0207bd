/*
 * Downloads the big gift's animation frames on whatever thread runs it, then posts message 1 to
 * activity.handler so the frames can be shown.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.graphics.drawable.Drawable;

import com.pelletia.maomeng.domain.bean.LiveGift;

import java.io.IOException;
import java.net.URL;

class LiveAudienceViewActivity$33 implements Runnable {

    final LiveAudienceViewActivity activity;

    final LiveGift bigGift;

    LiveAudienceViewActivity$33(LiveAudienceViewActivity activity, LiveGift bigGift) {
        this.activity = activity;
        this.bigGift = bigGift;
    }

    @Override
    public void run() {
        try {
            // getFlashPics() holds frame URLs separated by "|", so "a|b|c" gives three frames,
            // named src0 to src2.
            String[] flashs = this.bigGift.getFlashPics().split("\\|");
            // Frames left from the previous big gift are discarded before new ones are loaded.
            activity.giftDrawable.clear();
            for (int i = 0; i < flashs.length; i++) {
                URL url = new URL(flashs[i]);
                activity.giftDrawable.add(Drawable.createFromStream(url.openStream(), "src" + i));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Message 1 is sent even after an IOException, so the receiver builds its animation from
        // whatever frames loaded before the failure.
        activity.handler.sendEmptyMessage(1);
    }
}
