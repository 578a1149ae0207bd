/*
 * Hosts the contestant's video management screen. A static helper starts it with a player id and a
 * flag. onCreate passes both extras to a VideoFragment placed in fl_content, and the back image
 * only finishes the activity.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.VideoFragment;

/**
 * 选手的视频管理（录制上传、设参赛视频、删除），内容是 VideoFragment
 */
public class VideoActivity extends BaseActivity {

    public VideoActivity() {
        this.pageName = "我的视频";
    }

    /**
     * Callers should start the page through this helper so the extra keys match what onCreate
     * reads. A missing isYcCompetitor extra is read as false.
     */
    public static void gotoVideoActivity(Activity activity, String playerId, boolean isYcCompetitor) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("playerId", playerId);
        intent.putExtra("isYcCompetitor", isYcCompetitor);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on first creation. After a restore, the fragment manager
        // brings back the earlier VideoFragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            VideoFragment fragment = new VideoFragment();
            fragment.setAnchorId(getIntent().getStringExtra("playerId"), getIntent().getBooleanExtra("isYcCompetitor", false));
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }
}
