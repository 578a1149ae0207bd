/* Stand-in for the camera-recorder SDK's result codes of opening the camera. */
package com.talmerex.camerarecorder;

public class CameraTypes {
    public static final int CAMERA_INIT_SUCCESS = 0;
    public static final int CAMERA_INIT_FAILED = -1;
    public static final int CAMERA_NOT_AUTHORIZED = -2;
    public static final int CAMERA_NOT_SUPPORT_RESOLUTION = -3;
}
