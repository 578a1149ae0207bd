/* Stand-in for the camera-recorder SDK's camera parameter helpers. */
package com.talmerex.camerarecorder.util;

import android.hardware.Camera;

import java.util.List;

public class CameraParamUtil {

    /** The supported preview fps range (min, max, in fps) that holds the target rate, else the widest one. */
    public static int[] getSupportedFps(Camera.Parameters parameters, int targetFps) {
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        if (ranges == null || ranges.isEmpty()) {
            return new int[]{targetFps, targetFps};
        }
        int[] best = ranges.get(ranges.size() - 1);
        for (int[] range : ranges) {
            if (range[0] <= targetFps * 1000 && targetFps * 1000 <= range[1]) {
                best = range;
                break;
            }
        }
        return new int[]{best[0] / 1000, best[1] / 1000};
    }

    public static void applyPreviewSize(Camera.Parameters parameters, int width, int height) {
        parameters.setPreviewSize(width, height);
    }
}
