/* Stand-in for the camera-recorder SDK's frame listener of ArcCamera: a new camera frame asks the frame handler to draw. */
package com.talmerex.camerarecorder;

import android.graphics.SurfaceTexture;

class FrameAvailableHandler implements SurfaceTexture.OnFrameAvailableListener {
    private final ArcCamera camera;

    FrameAvailableHandler(ArcCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        camera.frameHandler.sendEmptyMessage(0);
    }
}
