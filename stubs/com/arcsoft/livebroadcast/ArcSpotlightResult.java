/* Stand-in for ArcSoft's face tracking result: face count, rectangles, orientations and outline points. */
package com.arcsoft.livebroadcast;

import android.graphics.Point;
import android.graphics.Rect;

public class ArcSpotlightResult {
    public int faceCount;
    public Rect[] faceRects;
    public int[] faceOrientations;
    public Point[] faceOutlinePoints;
}
