// Stand-in for EaseUI's EaseShowVideoActivity: plays the local video file ("localpath", else "remotepath") in a
// VideoView built in code.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

public class EaseShowVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        String local = getIntent().getStringExtra("localpath");
        String path = TextUtils.isEmpty(local) ? getIntent().getStringExtra("remotepath") : local;
        if (!TextUtils.isEmpty(path)) {
            video.setVideoURI(Uri.parse(path));
            video.start();
        }
    }
}
