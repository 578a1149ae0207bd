/* Stand-in for the camera-recorder SDK's shared transform matrix (4x4, column-major, as android.opengl.Matrix). */
package com.talmerex.camerarecorder.gles;

public class TransformMatrices {
    public static final float[] matrix = new float[16];
}
