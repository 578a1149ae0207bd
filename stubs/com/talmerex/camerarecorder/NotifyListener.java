/* Stand-in for the camera-recorder SDK's pusher state listener: what is the state code (2002 publish failed,
   2004 disconnected, 2005 publish interrupted), with two extra values. */
package com.talmerex.camerarecorder;

public interface NotifyListener {
    void onNotify(int what, int arg1, int arg2);
}
