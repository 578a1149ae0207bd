/* Stand-in for the camera-recorder SDK's frame handler of ArcCamera: draws the latest frame. */
package com.talmerex.camerarecorder;

import android.os.Handler;
import android.os.Message;

class FrameMessageHandler extends Handler {
    private final ArcCamera camera;

    FrameMessageHandler(ArcCamera camera) {
        this.camera = camera;
    }

    @Override
    public void handleMessage(Message msg) {
        camera.drawFrame();
    }
}
