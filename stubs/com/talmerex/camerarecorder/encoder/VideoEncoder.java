/* Stand-in for the camera-recorder SDK's MediaCodec video encoder (device code): keeps its size and recording
   state; nothing is encoded. getMode() is 4097/4099 while the hardware encoder records, 0 otherwise. */
package com.talmerex.camerarecorder.encoder;

import android.view.Surface;

import java.io.IOException;

public class VideoEncoder {
    private static int mode;

    private final int width;
    private final int height;
    private final int bitRate;
    private final int frameRate;
    private final ArcMediaCodec mediaCodec = new ArcMediaCodec();
    private boolean firstFrame;

    public VideoEncoder(int width, int height, int bitRate, int frameRate) throws IOException {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
    }

    public static int getMode() {
        return mode;
    }

    public void prepare() {
    }

    public Surface getInputSurface() {
        return null;
    }

    public ArcMediaCodec getMediaCodec() {
        return mediaCodec;
    }

    public void signalFirstFrame() {
        firstFrame = true;
    }

    public void startRecording() {
        mode = 4097;
    }

    public void pauseRecording() {
        mode = 0;
    }

    public void resumeRecording() {
        mode = 4097;
    }

    public void stopRecording() {
        mode = 0;
        firstFrame = false;
    }

    public void release() {
        mode = 0;
    }
}
