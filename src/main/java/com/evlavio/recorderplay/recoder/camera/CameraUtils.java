/*
 * Camera helpers for video recording: finding a back or front camera id, turning a touch point on
 * the preview into a focus area, forwarding flash changes to the preview, naming the output file,
 * and small view helpers. The limits allow a recording of 60 seconds and 50 MB.
 */
package com.evlavio.recorderplay.recoder.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.evlavio.recorderplay.recoder.camera.view.CameraPreview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录像用的相机工具
 */
public class CameraUtils {
    /**
     * 最长录制 60 秒，文件最大 50MB
     */
    public static final int MAX_DURATION = 60 * 1000;
    public static final long MAX_FILE_SIZE = 50L * 1024 * 1024;
    /**
     * Side length of the focus square in camera coordinates, which span 2000 units on each axis.
     */
    private static final int FOCUS_AREA_SIZE = 300;

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static int findBackCameraId() {
        return findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static int findFrontCameraId() {
        return findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * 没有该朝向的相机时返回 -1
     */
    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first id whose facing matches; that id is what Camera.open takes.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing)
                return i;
        }
        return -1;
    }

    /**
     * 把预览上的触点换算成相机坐标（-1000..1000）中的对焦区域
     */
    public static Rect getFocusRect(float x, float y, View preview) {
        // Taking the max with 1 keeps an unmeasured view of width 0 from producing an infinite or
        // NaN center.
        int width = Math.max(1, preview.getWidth());
        int height = Math.max(1, preview.getHeight());
        // Maps 0..width to -1000..1000: a tap at x = 540 on a 1080-pixel view gives 0, so the box
        // runs from -150 to 150.
        int centerX = (int) (x / width * 2000 - 1000);
        int centerY = (int) (y / height * 2000 - 1000);
        int half = FOCUS_AREA_SIZE / 2;
        int left = clamp(centerX - half);
        int top = clamp(centerY - half);
        // Right and bottom are clamped too, so near an edge the box shrinks: a tap at x = width
        // gives center 1000, left 850 and right clamped to 1000.
        return new Rect(left, top, clamp(left + FOCUS_AREA_SIZE), clamp(top + FOCUS_AREA_SIZE));
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    /**
     * 后置相机才能开关闪光灯
     */
    public static void setFlashMode(String mode, Activity activity, CameraPreview preview, Camera camera, boolean cameraFront) {
        // The flash change is applied through the preview's own camera; the camera argument is
        // only checked for null.
        if (cameraFront || camera == null || preview == null)
            return;
        preview.setFlashMode(mode);
    }

    /**
     * 录像文件：应用的 Movies 目录下 VID_时间.mp4
     */
    public static File createVideoFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null)
            dir = new File(context.getFilesDir(), "video");
        if (!dir.exists())
            dir.mkdirs();
        // Names only go down to seconds, so two files created in the same second get the same
        // path.
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        return new File(dir, name);
    }

    public static boolean deleteFile(String path) {
        if (path == null)
            return false;
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 倒计时数字由大缩小的动画
     */
    public static void animateView(View view) {
        ScaleAnimation anim = new ScaleAnimation(2f, 1f, 2f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500);
        view.startAnimation(anim);
    }
}
