/* Stand-in for the camera-recorder SDK's helpers that turn face rectangles and points from a width x height
   frame by 90, 180 or 270 degrees clockwise. */
package com.talmerex.camerarecorder.util;

import android.graphics.PointF;
import android.graphics.Rect;

public class RotationUtil {

    public static Rect rotate90(Rect r, int width, int height) {
        return new Rect(height - r.bottom, r.left, height - r.top, r.right);
    }

    public static Rect rotate180(Rect r, int width, int height) {
        return new Rect(width - r.right, height - r.bottom, width - r.left, height - r.top);
    }

    public static Rect rotate270(Rect r, int width, int height) {
        return new Rect(r.top, width - r.right, r.bottom, width - r.left);
    }

    public static PointF rotate90(PointF p, int width, int height) {
        return new PointF(height - p.y, p.x);
    }

    public static PointF rotate180(PointF p, int width, int height) {
        return new PointF(width - p.x, height - p.y);
    }

    public static PointF rotate270(PointF p, int width, int height) {
        return new PointF(p.y, width - p.x);
    }
}
