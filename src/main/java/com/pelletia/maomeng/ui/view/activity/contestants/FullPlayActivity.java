/*
 * Plays one video full screen. The path travels through a static field: each goto method stores it
 * and then starts the activity, and onCreate reads it back. When the field is null, for example
 * after the process was recreated, onCreate restores it from the saved instance state that
 * onSaveInstanceState wrote. The second entry point also runs a shared element transition from a
 * view in the calling activity.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.universalvideoview.UniversalMediaController;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.mine.UniversalVideoView;

public class FullPlayActivity extends AppCompatActivity {

    /**
     * Static because the Intent carries no extras, so if two goto calls happen before onCreate
     * runs, the last path wins.
     */
    private static String mVideoNativePath;

    /**
     * Bundle key used to save and restore the path across recreation.
     */
    private static final String KEY_VIDEO_NATIVE_PATH = "video_native_path";

    //进入全屏
    public static void gotoFullPlayActivity(Context context, String videoNativePath) {

        mVideoNativePath = videoNativePath;

        Intent intent = new Intent();
        intent.setClass(context, FullPlayActivity.class);
        context.startActivity(intent);
    }

    //共享元素动画
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void gotoFullPlayActivityByAnimation(Activity activity, View sharedView, String sharedTransitionName, String videoNativePath) {

        mVideoNativePath = videoNativePath;

        //这里注意使用ActivityOptions的makeSceneTransitionAnimation方法,分别是第一个共享的View和第二个是共享的key值，即android:transitionName的属性值
        Intent intent = new Intent(activity, FullPlayActivity.class);
        // TargetApi only silences the lint check, so callers must be on API 21 or higher, because
        // makeSceneTransitionAnimation does not exist below that.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, sharedView, sharedTransitionName);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Saved state is read only when the static field is empty, so a path set by a goto call
        // takes precedence.
        if (mVideoNativePath == null && savedInstanceState != null) {
            mVideoNativePath = savedInstanceState.getString(KEY_VIDEO_NATIVE_PATH);
        }

        //设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_play);

        //全屏播放
        final UniversalVideoView mVideoView = (UniversalVideoView) findViewById(R.id.videoView);

        final UniversalMediaController mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController, null, null, null);
        mVideoView.requestFocus();
        // One of the goto methods must have set the path first, or it is restored from the saved
        // state, since Uri.parse throws on null.
        mVideoView.setVideoURI(Uri.parse(mVideoNativePath));
        mVideoView.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path for a recreated process, where the static field starts out null again.
        outState.putString(KEY_VIDEO_NATIVE_PATH, mVideoNativePath);
    }
}
