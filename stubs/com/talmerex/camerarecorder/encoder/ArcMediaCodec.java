/* Stand-in for the camera-recorder SDK's hardware encoder handle passed to the native pusher: nothing is encoded. */
package com.talmerex.camerarecorder.encoder;

public class ArcMediaCodec {
}
