/* Stand-in for the camera-recorder SDK's flag telling whether the face engine (beauty, outline) is on the device:
   the ArcSoft stand-in has no face engine, so it is off. */
package com.talmerex.camerarecorder;

public class FaceProcessSupport {
    public static boolean supported = false;
}
