// Stands in for UniversalVideoView's UniversalMediaController (com.universalvideoview): the playback
// controls over the video, here a plain FrameLayout the callers show and hide. The one-letter names are
// the callers'; their readings come from the callers' comments.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout {

    /** Listener of the controller's edit ("编辑") button. */
    public interface b {
        void onBianjiClick();
    }

    public UniversalMediaController(Context context) {
        super(context);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the controller. */
    public void a() {
        setVisibility(VISIBLE);
    }

    /** Hides the controller (the caller does so for full screen). */
    public void b() {
        setVisibility(GONE);
    }

    /** Playback completed: the controller stays shown. */
    public void l() {
        setVisibility(VISIBLE);
    }
}
