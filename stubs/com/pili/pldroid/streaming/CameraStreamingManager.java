/* Stand-in for the Pili camera streaming manager. There is no
 * camera encoder or stream server here: preparing does nothing, starting a stream fails (false), zoom is
 * unsupported.
 */
package com.pili.pldroid.streaming;

import android.hardware.Camera;
import android.view.View;

import java.util.List;

public class CameraStreamingManager {
    public enum EncodingType {
        SW_VIDEO_CODEC, HW_VIDEO_CODEC
    }

    /** The stream-state listener. */
    public interface StreamingStateListener {
        void onStateChanged(int state, Object extra);

        boolean onStateHandled(int state, Object extra);
    }

    /** The session listener. */
    public interface StreamingSessionListener {
        Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes);

        boolean onRecordAudioFailedHandled(int code);

        boolean onRestartStreamingHandled(int code);
    }

    private EncodingType encodingType = EncodingType.HW_VIDEO_CODEC;
    private int zoom;

    /** Resumes the camera preview. */
    public void resume() {
    }

    /** Releases the camera and the stream. */
    public void destroy() {
    }

    /** Starts streaming; false when it could not start. */
    public boolean startStreaming() {
        return false;
    }

    /** Stops streaming; true when it is stopped. */
    public boolean stopStreaming() {
        return true;
    }

    /** The largest zoom value. */
    public int getMaxZoom() {
        return 0;
    }

    /** Whether the camera can zoom. */
    public boolean isZoomSupported() {
        return false;
    }

    /** Focuses at a tapped point. */
    public void doSingleTapUp(int x, int y) {
    }

    /** Sets the views that show the focus area. */
    public void setFocusAreaIndicator(View layout, View indicator) {
    }

    public void setZoomValue(int zoom) {
        this.zoom = zoom;
    }

    public void updateEncodingType(EncodingType type) {
        encodingType = type;
    }
}
