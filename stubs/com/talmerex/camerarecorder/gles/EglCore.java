/* Stand-in for the camera-recorder SDK's EGL context holder (renderer code): no EGL here, nothing is drawn. */
package com.talmerex.camerarecorder.gles;

public class EglCore {
    public EglCore(Object sharedContext, int flags) {
    }

    public void release() {
    }
}
