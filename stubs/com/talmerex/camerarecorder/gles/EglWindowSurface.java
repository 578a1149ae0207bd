/* Stand-in for the camera-recorder SDK's EGL window surface (renderer code): keeps whether it is current and the
   last presentation time; nothing is drawn. */
package com.talmerex.camerarecorder.gles;

import android.view.Surface;

public class EglWindowSurface {
    private static EglWindowSurface current;
    private long presentationTime;

    public EglWindowSurface(EglCore core, Surface surface, boolean releaseSurface) {
    }

    public boolean isCurrent() {
        return current == this;
    }

    public void makeCurrent() {
        current = this;
    }

    public void swapBuffers() {
    }

    public void setPresentationTime(long nsecs) {
        presentationTime = nsecs;
    }

    public void release() {
        if (current == this) {
            current = null;
        }
    }
}
