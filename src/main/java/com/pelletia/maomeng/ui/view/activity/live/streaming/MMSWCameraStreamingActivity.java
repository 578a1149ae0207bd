/*
 * Streaming page that uses software video encoding. Its setup matches the hardware page, and only
 * the encoding type given to the new CameraStreamingManager differs.
 */
package com.pelletia.maomeng.ui.view.activity.live.streaming;

import android.os.Bundle;

import com.pili.pldroid.streaming.CameraStreamingManager;
import com.pelletia.maomeng.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软编码推流的开播页基类：在预览视图上接收单击对焦和缩放，用七牛返回的直播流 JSON 开始推流。
 */
public class MMSWCameraStreamingActivity extends MMBaseStreamingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs cameraPreview_surfaceView in the content view as a CameraPreviewFrameView.
        // Registering this activity sends taps and zoom values to it.
        CameraPreviewFrameView cameraPreviewFrameView = (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        cameraPreviewFrameView.setListener(this);
        mCameraStreamingManager = new CameraStreamingManager();
        mCameraStreamingManager.updateEncodingType(CameraStreamingManager.EncodingType.SW_VIDEO_CODEC);
    }

    /**
     * 按开播接口返回的七牛直播流信息（JSON）开始推流；JSON 无法解析时抛出 JSONException，不推流。
     */
    protected void recordingByQiniuJson(String qiniuJson) throws JSONException {
        // A parse failure leaves the previous mJSONObject in place and skips startStreaming.
        mJSONObject = new JSONObject(qiniuJson);
        startStreaming();
    }
}
