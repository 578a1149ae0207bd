/* Stand-in for the camera-recorder SDK's auto-focus callback of ArcCamera: logs the result. */
package com.talmerex.camerarecorder;

import android.hardware.Camera;
import android.util.Log;

class AutoFocusHandler implements Camera.AutoFocusCallback {
    private final ArcCamera camera;

    AutoFocusHandler(ArcCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAutoFocus(boolean success, Camera cam) {
        Log.d("ArcCamera", "onAutoFocus " + success);
    }
}
