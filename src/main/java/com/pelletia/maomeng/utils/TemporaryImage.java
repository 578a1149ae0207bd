/*
 * Shows one image resource on an ImageView for a set delay and then switches it to another.
 * showTemporary sets initialResource and queues a delayed message on ResetHandler, whose
 * handleMessage sets restoreResource.
 */
package com.pelletia.maomeng.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 临时图片显示
 */

public class TemporaryImage {

    private ImageView imageView;
    private int initialResource;//初始图片
    private int delayMillis;
    private int restoreResource;//恢复原图图片

    private ResetHandler handler;

    public TemporaryImage(ImageView imageView, int initialResource, int delayMillis, int restoreResource) {
        this.imageView = imageView;
        this.initialResource = initialResource;
        this.delayMillis = delayMillis;
        this.restoreResource = restoreResource;

        // The no-argument Handler binds to the constructing thread's Looper, so build this object
        // on a thread that has one, such as the main thread, where the restore then runs. Each
        // showTemporary call queues its own restore message.
        handler = new ResetHandler();
    }

    public void showTemporary(){
        imageView.setImageResource(initialResource);
        handler.sendEmptyMessageDelayed(1,delayMillis);
    }

    private class ResetHandler extends Handler {
        @Override //恢复图片
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imageView.setImageResource(restoreResource);
        }
    }
}
