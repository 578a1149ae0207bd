/* Stand-in for the camera-recorder SDK's camera preview view: a SurfaceView that keeps its requested size, focus and
   display mode and whether its surface exists. */
package com.talmerex.camerarecorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private boolean surfaceCreated;
    private boolean autoFocus;
    private int displayMode;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    public void setSurfaceViewSize(int width, int height) {
        getHolder().setFixedSize(width, height);
    }

    public boolean isCameraSurfaceCreated() {
        return surfaceCreated;
    }

    public void setAutoFoucs(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setCameraDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
    }
}
