/* Stand-in for the camera-recorder SDK's YUV frame renderer (renderer code): keeps its state, draws nothing. */
package com.talmerex.camerarecorder.gles;

import java.nio.ByteBuffer;

public class YuvRenderer {
    public static final int DEFAULT_LAYOUT = 0;

    private boolean ready;
    private int layout;
    private float rotationX;
    private float rotationY;

    public YuvRenderer(int index) {
    }

    public boolean isReady() {
        return ready;
    }

    public void init() {
        ready = true;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void uploadFrame(ByteBuffer yBuffer, ByteBuffer uvBuffer, int width, int height) {
    }

    public void setRotation(float rotationX, float rotationY) {
        this.rotationX = rotationX;
        this.rotationY = rotationY;
    }

    public void release() {
        ready = false;
    }
}
