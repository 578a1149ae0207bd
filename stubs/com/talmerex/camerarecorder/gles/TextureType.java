/* Stand-in for the camera-recorder SDK's texture kind (camera texture, or black frame). */
package com.talmerex.camerarecorder.gles;

public class TextureType {
    public enum TextureTarget {
        TEXTURE_2D, TEXTURE_EXT, TEXTURE_EXT_BLACK
    }

    public final TextureTarget target;

    public TextureType(TextureTarget target) {
        this.target = target;
    }
}
