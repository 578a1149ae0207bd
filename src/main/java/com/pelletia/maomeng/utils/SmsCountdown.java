/*
 * Runs a ten-second countdown on the thread that creates it, using a Handler that re-posts one
 * delayed message each second. start resets the count to 10, shows 10s and schedules the first
 * tick. Each tick lowers the count and updates the label until the count drops below zero, when
 * the action button is shown and the finish listener is called. stop removes pending messages, so
 * no further ticks or finish callback follow.
 */
package com.pelletia.maomeng.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelletia.maomeng.ui.weidgt.BatterView;

public class SmsCountdown {
    private int remainingSeconds = 10;
    private TextView countdownText;
    private Button actionButton;
    private BatterView.OnBatterViewListener finishListener;
    final Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Trace: start shows 10s, the ticks show 9s down to 0s, and the eleventh tick, at
                // -1, ends the countdown. finish therefore fires about 11 seconds after start.
                case 1: // 每秒钟更新一次
                    remainingSeconds--;
                    if (remainingSeconds >= 0) {
                        if (countdownText != null) {
                            countdownText.setText(remainingSeconds + "s");
                        }
                        // Clearing first leaves only one tick pending, so stray messages cannot
                        // speed up the count.
                        tickHandler.removeCallbacksAndMessages(null);
                        Message message = tickHandler.obtainMessage(1);
                        tickHandler.sendMessageDelayed(message, 1000);
                    } else {
                        // actionButton and finishListener must both be set by this point, because
                        // unlike the label they are not null-checked.
                        actionButton.setVisibility(View.VISIBLE);
                        finishListener.finish();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void start(){
        // Discards any pending tick before resetting, so a restart in the middle of a countdown
        // leaves only one chain of messages running.
        tickHandler.removeCallbacksAndMessages(null);
        remainingSeconds = 10;
        if(countdownText!=null){
            countdownText.setText("10s");
        }
        Message message = tickHandler.obtainMessage(1);
        tickHandler.sendMessageDelayed(message, 1000);
    }

    public void bindViews(TextView countdownText, Button actionButton)
    {
        this.countdownText = countdownText;
        this.actionButton = actionButton;
    }

    public void setFinishListener(BatterView.OnBatterViewListener listener){
        this.finishListener = listener;
    }

    public void stop(){
        tickHandler.removeCallbacksAndMessages(null);
    }
}
