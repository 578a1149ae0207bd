/* Stand-in for the Pili streaming SDK's session listener (obfuscated name c, as the app implements it). */
package com.pili.pldroid.streaming;

import android.hardware.Camera;

import java.util.List;

public interface c {
    Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes);

    boolean onRecordAudioFailedHandled(int code);

    boolean onRestartStreamingHandled(int code);
}
