/*
 * Ends the current small-gift display and starts the next queued gift, if there is one.
 */
package com.pelletia.maomeng.ui.view.activity.live;

class LiveAudienceViewActivity$29 implements Runnable {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$29(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When popWindow is null nothing happens, so the queue is neither drained nor advanced.
        if (null != activity.popWindow) {
            activity.txt_gift_num.setText("");
            activity.img_gift.setImageResource(0);
            activity.popWindow.dismiss();
            // The head of giftListSmall is the gift just shown, so removing it and peeking the new
            // head passes each queued gift to showGiftAnim one at a time.
            activity.giftListSmall.poll();
            if (activity.giftListSmall.size() > 0)
                activity.showGiftAnim(activity.giftListSmall.peek());
        }
    }
}
