/*
 * A SurfaceView that shows a Camera preview. It listens to its own surface, starts previewing on
 * the current camera once the surface exists, restarts after surface changes, and can swap the
 * camera or set its flash mode.
 */
package com.evlavio.recorderplay.recoder.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：Surface 就绪后在其上开始当前相机的预览；setCamera 换相机
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";
    private Camera camera;
    private boolean surfaceReady;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        // Before the surface exists the preview is not started here; surfaceCreated starts it
        // later.
        if (surfaceReady)
            startPreview();
    }

    /**
     * 设置闪光灯模式（相机支持时）
     */
    public void setFlashMode(String mode) {
        if (camera == null)
            return;
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // An unsupported mode, or a camera that reports no flash modes, leaves the parameters
        // untouched.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private void startPreview() {
        if (camera == null)
            return;
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPreview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null)
            return;
        try {
            // Stopping first lets the preview restart on the changed surface; failures from
            // stopPreview are ignored.
            camera.stopPreview();
        } catch (RuntimeException ignored) {
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera is not stopped or released here.
        surfaceReady = false;
    }
}
