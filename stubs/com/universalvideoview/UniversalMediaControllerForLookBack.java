// Stands in for the replay variant of UniversalVideoView's controller (com.universalvideoview): a plain
// FrameLayout holding the seek listener the replay screen registers. The one-letter names are the callers'.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UniversalMediaControllerForLookBack extends FrameLayout {
    private c seekListener;

    /** Told where playback restarts after the user moves the seek bar. */
    public interface c {
        void onReplay(long skipTime);
    }

    public UniversalMediaControllerForLookBack(Context context) {
        super(context);
    }

    public UniversalMediaControllerForLookBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMediaPlayerSeekBarProgressChangedListener(c listener) {
        seekListener = listener;
    }

    /** Playback completed: the controller stays shown. */
    public void j() {
        setVisibility(VISIBLE);
    }
}
