/* Stand-in for the Pili camera streaming manager (obfuscated member names as the app calls them). There is no
 * camera encoder or stream server here: preparing does nothing, starting a stream fails (false), zoom is
 * unsupported.
 */
package com.pili.pldroid.streaming;

import android.view.View;

public class CameraStreamingManager {
    public enum EncodingType {
        SW_VIDEO_CODEC, HW_VIDEO_CODEC
    }

    private EncodingType encodingType = EncodingType.HW_VIDEO_CODEC;
    private int zoom;

    /** Resumes the camera preview. */
    public void a() {
    }

    /** Releases the camera and the stream. */
    public void b() {
    }

    /** Starts streaming; false when it could not start. */
    public boolean c() {
        return false;
    }

    /** Stops streaming; true when it is stopped. */
    public boolean d() {
        return true;
    }

    /** The largest zoom value. */
    public int h() {
        return 0;
    }

    /** Whether the camera can zoom. */
    public boolean i() {
        return false;
    }

    /** Focuses at a tapped point. */
    public void a(int x, int y) {
    }

    /** Sets the views that show the focus area. */
    public void a(View layout, View indicator) {
    }

    public void setZoomValue(int zoom) {
        this.zoom = zoom;
    }

    public void updateEncodingType(EncodingType type) {
        encodingType = type;
    }
}
