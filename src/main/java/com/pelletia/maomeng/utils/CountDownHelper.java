/*
 * Counts down whole seconds on a background thread and delivers each step to a listener through a
 * Handler. The no-argument Handler binds to the Looper of the thread that creates this helper, so
 * the callbacks run there and not on the counting thread. startCountDown launches the thread,
 * which posts what=1 with the remaining seconds once a second and a final what=2 after the count
 * passes zero. The Handler reads the listener field only when it handles each message, so the
 * listener may be set or replaced after the countdown starts.
 */
package com.pelletia.maomeng.utils;

import android.os.Handler;
import android.os.Message;

public class CountDownHelper {
    private int remainingSeconds;

    /**
     * Returns this so the call can be chained into startCountDown.
     */
    public CountDownHelper setListener(CountDownListener listener) {
        this.listener = listener;
        return this;
    }

    private CountDownListener listener;
    /**
     * A negative seconds value finishes at once with a single what=2. Otherwise, seconds=3 posts
     * 3, 2, 1 and 0 one second apart and then what=2, so the listener sees seconds+1 ticks over
     * about seconds+1 seconds.
     */
    public void startCountDown(final int seconds){
        this.remainingSeconds = seconds;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(seconds<0){
                    Message message = new Message();
                    message.what=2;
                    handler.sendMessage(message);
                    return;
                }else {
                    while (true) {
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = remainingSeconds;
                        handler.sendMessage(message);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The count drops only after the sleep, so each value sent stays current
                        // for a full second before the next one.
                        remainingSeconds--;
                        if (remainingSeconds < 0) {
                            Message endMessage = new Message();
                            endMessage.what = 2;
                            handler.sendMessage(endMessage);
                            break;
                        }
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    public interface CountDownListener{
        void onCountDown(int seconds,String text);
        void onFinish();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if(listener!=null){
                        // The text argument is the fixed prefix string followed by the number,
                        // e.g. arg1=5 gives the prefix plus 5.
                        String text = "倒计时" + msg.arg1;
                        listener.onCountDown(msg.arg1,text);
                    }
                    break;
                case 2:
                    if(listener!=null){
                        listener.onFinish();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
