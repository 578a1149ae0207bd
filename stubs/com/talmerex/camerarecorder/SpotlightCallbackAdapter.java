/* Stand-in for the camera-recorder SDK's face engine callback of ArcCamera (the ArcSoft stand-in reports nothing). */
package com.talmerex.camerarecorder;

import com.arcsoft.livebroadcast.ArcSpotlightProcessor;

class SpotlightCallbackAdapter implements ArcSpotlightProcessor.ProcessCallback {
    private final ArcCamera camera;

    SpotlightCallbackAdapter(ArcCamera camera) {
        this.camera = camera;
    }
}
