/* Stand-in for the camera-recorder SDK's preview callback that feeds camera frames to the face engine; the ArcSoft
   stand-in has no face engine, so frames are not processed. */
package com.talmerex.camerarecorder;

import android.hardware.Camera;

class PreviewFrameForwarder implements Camera.PreviewCallback {
    private final ArcCamera camera;

    PreviewFrameForwarder(ArcCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
    }
}
