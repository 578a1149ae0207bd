/*
 * Fragment that hosts a TurVideoView for a smaller player; playback starts only when onShown is
 * called. onShown polls every 500 ms until the fragment is visible. It then passes the stored
 * listener to the view and links the "url" string from the fragment arguments. Unlike
 * JSVideoPlayFragment, this one is not retained and calls setTop on the view after binding.
 * Pending polls are cancelled in onDestroy, and playback is paused or reset on detach and on
 * destroy.
 */
package com.pelletia.maomeng.ui.liveroom;

import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;

public class LittleJSVideoPlayFragment extends PlayerBaseFragment {
    @Bind(R.id.tur_video_view)
    TurVideoView turVideoView;

    /**
     * Created with the default constructor, so it posts to the looper of the thread that built the
     * fragment; onShown uses it for its retries.
     */
    private Handler handler = new Handler();

    public static final int SDK_INT;
    static {
        // preview builds of N still report SDK 23
        SDK_INT = Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
                        Build.VERSION.CODENAME.charAt(0) == 'N' ? Build.VERSION_CODES.N : Build.VERSION.SDK_INT;
    }

    private View rootView;

    @Override
    protected void initCancleVolley(ClassHolder holder) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("TurVideoView", "onCreate");

        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater,
                R.layout.fragment_video_play, LittleJSVideoPlayFragment.this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        registerHomeBackListener();

        turVideoView.setTop();
    }

    public void linkSourceStream(String url) {
        Log.e("TurVideoView", String.valueOf(url));

        if (!TextUtils.isEmpty(url)) {
            turVideoView.linkSourceStream(url);
        }
    }

    @Override
    public void pauseOrResetForReUse() {
        if (turVideoView != null ) {
            turVideoView.pauseOrResetForReUse();
        }
    }

    public TurVideoI getTurVideoView() {
        return turVideoView;
    }

    /**
     * The listener is held here and handed to the view only in onShown, so it can be set before
     * the view is bound.
     */
    TurVideoI.VideoPlayListener mVideoPlayListener;
    public void setVideoPlayListener(TurVideoI.VideoPlayListener videoPlayListener) {
        mVideoPlayListener = videoPlayListener;
    }

    private void setVideoPlayListener() {
        turVideoView.setVideoPlayListener(mVideoPlayListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (turVideoView != null ) {
            turVideoView.pauseOrResetForReUse();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending onShown retries so none run after destruction.
        handler.removeCallbacksAndMessages(null);

        if (turVideoView != null ) {
            turVideoView.pauseOrResetForReUse();
            turVideoView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        turVideoView.onResume();
    }

    public void onShown() {
        // retry until the fragment becomes visible
        if (!isVisible()) {
            // There is no retry limit; if the fragment becomes visible 1.2 s after the first call,
            // the checks run at 0, 500, 1000 and 1500 ms, and the work proceeds at 1500 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onShown();
                }
            }, 500);
            return;
        }

        Log.e("TurVideoView", "onShown");

        if (turVideoView != null ) {
            setVideoPlayListener();
        }

        // A missing or empty "url" argument links nothing, because linkSourceStream skips empty
        // values.
        String url = getArguments().getString("url");
        linkSourceStream(url);
    }

    public boolean isPlaying() {
        // Returns false before binding and after onDestroy.
        if (turVideoView != null) {
            return turVideoView.isPlaying();
        }

        return false;
    }
}
