/* Stand-in for the camera-recorder SDK's camera settings: video size, frame rate and bit rate. */
package com.talmerex.camerarecorder;

public class CameraConfig {
    private int videoWidth = 640;
    private int videoHeight = 480;
    private int videoFrameRate = 15;
    private int videoBitRate = 600 * 1024;

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }
}
