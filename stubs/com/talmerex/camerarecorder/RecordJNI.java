/* Stand-in for the camera-recorder SDK's native RTMP pusher/player (device code): it keeps the push address, the
   state and the state listener; nothing is sent anywhere, so no state change is reported. */
package com.talmerex.camerarecorder;

import com.talmerex.camerarecorder.encoder.ArcMediaCodec;

public class RecordJNI {
    private NotifyListener listener;
    private String pushUrl;
    private boolean recording;
    private boolean audioMuted;

    public void setNotifyListener(NotifyListener listener) {
        this.listener = listener;
    }

    public void jniSetMediaCodec(ArcMediaCodec codec) {
    }

    public int jniInitRecorder(String url) {
        pushUrl = url;
        return 0;
    }

    public int jniRecord() {
        recording = true;
        return 0;
    }

    public void jniStopRecorder() {
        recording = false;
    }

    public void jniPause() {
    }

    public void jniResume() {
    }

    public void jniStopPlayer() {
        recording = false;
    }

    public int jniInitPlayer(String path) {
        return 0;
    }

    public int jniEnableAutoConnect() {
        return 0;
    }

    public int jniSetAudioState(boolean mute) {
        audioMuted = mute;
        return 0;
    }

    public int jniSetVideoInfo(int useHWCodec, int width, int height, int frameRate, int bitrate, int iFrameInterval,
            int dynamicBitrate) {
        return 0;
    }

    public int jniSetClipInfo(int bitrateControlMethod, int qualityInterFrame, int qualityIntraFrame, int maxQuality,
            int minQuality, int commonQuality, boolean useCBR, boolean dynamicBitrate) {
        return 0;
    }

    public int jniSetAudioInfo(int useHWCodec, int channels, int sampleRate, int sampleFmt, int bitrate, int splitBufSize,
            int isReadBytes) {
        return 0;
    }

    public int jniResetContent() {
        return 0;
    }

    public int jniForceReconnect() {
        return 0;
    }
}
