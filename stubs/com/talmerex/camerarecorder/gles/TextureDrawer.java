/* Stand-in for the camera-recorder SDK's texture drawer (renderer code): hands out texture names, draws nothing. */
package com.talmerex.camerarecorder.gles;

public class TextureDrawer {
    private static int nextTexture = 1;
    private final TextureType type;

    public TextureDrawer(TextureType type) {
        this.type = type;
    }

    public int createTexture() {
        return nextTexture++;
    }

    public void draw(int textureId, float[] texMatrix) {
    }

    public void release(boolean doEglCleanup) {
    }
}
