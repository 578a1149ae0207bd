/*
 * Drives one camera-recording session through a shared instance. initPushStream opens the front
 * camera and preview, startRecord pushes to a URL, and onBackPressed stops and releases
 * everything. The camera, torch and beauty toggles flip local flags and pass them to CameraRecord,
 * and the getters report those flags. Calls that touch the camera do nothing while no session is
 * open.
 */
package com.pelletia.maomeng.ui.talmerex;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

import com.talmerex.camerarecorder.ArcCamera;
import com.talmerex.camerarecorder.CameraConfig;
import com.talmerex.camerarecorder.CameraRecord;
import com.talmerex.camerarecorder.CameraSurfaceView;
import com.talmerex.camerarecorder.NotifyListener;

/**
 * 主播推流管理（单例）：用 CameraRecord 打开摄像头预览并推流到直播地址；切换前后摄像头、闪光灯、美颜，修改码率。
 * 推流状态码（2002 发布失败、2004 断开、2005 发布中断……）发给 initPushStream 传入的 Handler，msg.what 即状态码。
 */
public class TalmeRexManager {
    /** 流畅 / 高清 的视频码率 */
    private static final int BITRATE_FLUENCY = 400 * 1024;
    /**
     * 400 * 1024 = 409600 and 800 * 1024 = 819200 are the values passed to CameraConfig.
     */
    private static final int BITRATE_HD = 800 * 1024;

    private static TalmeRexManager instance;

    private CameraRecord cameraRecord;
    private CameraConfig cameraConfig;
    private Handler nodeStateHandler;
    private boolean isRecording;
    private boolean isStartBeauty;
    private boolean isOpenLight;
    private boolean isCameraOritationFront = true;

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls still get one
     * instance.
     */
    public static synchronized TalmeRexManager getInstance() {
        if (instance == null) {
            instance = new TalmeRexManager();
        }
        return instance;
    }

    /**
     * 初始化推流设备：打开前置摄像头，在 surfaceView 上预览。
     */
    public void initPushStream(Context context, CameraSurfaceView surfaceView, Handler handler) {
        nodeStateHandler = handler;
        // Every flag is reset so that a new session starts with the front camera, no torch, no
        // beauty and no recording, whatever the last session left.
        isRecording = false;
        isStartBeauty = false;
        isOpenLight = false;
        isCameraOritationFront = true;
        cameraRecord = new CameraRecord(context);
        cameraRecord.setNotifyListener(new NotifyListener() {
            @Override
            public void onNotify(int what, int arg1, int arg2) {
                if (nodeStateHandler != null) {
                    // Each notification becomes one Message on the caller's handler, with arg1 and
                    // arg2 kept.
                    nodeStateHandler.obtainMessage(what, arg1, arg2).sendToTarget();
                }
            }
        });
        cameraRecord.setCameraSurfaceView(surfaceView);
        cameraRecord.SetCameraFacingType(Camera.CameraInfo.CAMERA_FACING_FRONT);
        cameraConfig = new CameraConfig();
        cameraConfig.setVideoBitRate(BITRATE_HD);
        // The config carries the HD bitrate before the camera opens, and the preview is opened
        // only after openCamera.
        cameraRecord.openCamera(cameraConfig);
        cameraRecord.openPreview(0, surfaceView);
    }

    /**
     * 开始（或断线后重新）推流到 url。
     */
    public void startRecord(String url) {
        if (cameraRecord == null || url == null) {
            return;
        }
        // A running push is stopped first so the encoder and recorder are rebuilt for the new URL.
        if (isRecording) {
            cameraRecord.stopRecord();
        }
        cameraRecord.initEncoder();
        cameraRecord.initRecorder(url);
        cameraRecord.startRecord();
        isRecording = true;
    }

    /**
     * 修改直播视频码率（OpenCloseLiveRoomActivity.RATE_FLUENCY = 1 流畅，其余高清），推流中则按新码率重新推流。
     */
    public void setVideoBitrate(Context context, int rate) {
        if (cameraConfig == null) {
            return;
        }
        // rate 1 gives 409600 and any other value gives 819200; the width, height and frame rate
        // already in the config are passed along with it.
        cameraConfig.setVideoBitRate(rate == 1 ? BITRATE_FLUENCY : BITRATE_HD);
        // With no recorder open, only the config is updated, and the next initPushStream replaces
        // that config with a fresh one.
        if (cameraRecord != null) {
            cameraRecord.setVideoInfo(1, cameraConfig.getVideoWidth(), cameraConfig.getVideoHeight(),
                    cameraConfig.getVideoFrameRate(), cameraConfig.getVideoBitRate(), 2, 0);
        }
    }

    /**
     * 美颜插件的配置文件：替代 SDK 没有人脸引擎，不需要复制文件。
     */
    public void copyPlginIni() {
    }

    public void onPause() {
        if (cameraRecord != null) {
            cameraRecord.pauseRecord();
        }
    }

    public void onResume() {
        if (cameraRecord != null) {
            cameraRecord.resumeRecord();
        }
    }

    /**
     * 结束直播：停止推流，关闭预览并释放摄像头。
     */
    public void onBackPressed() {
        if (cameraRecord == null) {
            return;
        }
        // Recording is stopped before the preview is closed and the recorder released. The null
        // afterwards turns later camera calls into no-ops until initPushStream runs again.
        if (isRecording) {
            cameraRecord.stopRecord();
            isRecording = false;
        }
        cameraRecord.closePreview();
        cameraRecord.releaseRecord();
        cameraRecord = null;
    }

    public void switchCameraOritation() {
        if (cameraRecord == null) {
            return;
        }
        isCameraOritationFront = !isCameraOritationFront;
        // The flag is flipped first and the facing is derived from it, so the flag and the
        // requested camera stay paired.
        cameraRecord.switchCameraFacing(isCameraOritationFront
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        // 切到前置摄像头时闪光灯随之关闭
        if (isCameraOritationFront) {
            isOpenLight = false;
        }
    }

    public void switchOpenLight() {
        if (cameraRecord == null) {
            return;
        }
        isOpenLight = !isOpenLight;
        cameraRecord.setTorchState(isOpenLight);
    }

    public void switchBeauty() {
        if (cameraRecord == null) {
            return;
        }
        isStartBeauty = !isStartBeauty;
        cameraRecord.setFaceProcessMode(isStartBeauty ? ArcCamera.TALMEREX_FACEPROCESS_MODEL_FACEBEAUTY
                : ArcCamera.TALMEREX_FACEPROCESS_MODEL_NONE, null);
    }

    public boolean getIsStartBeauty() {
        return isStartBeauty;
    }

    public boolean getIsOpenLight() {
        return isOpenLight;
    }

    public boolean getIsCameraOritationFront() {
        return isCameraOritationFront;
    }
}
