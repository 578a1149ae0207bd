/*
 * Fragment that hosts a TurVideoView inflated from fragment_video_play and forwards stream URLs,
 * rate changes and listeners to it. The instance is retained across configuration changes, while
 * the view is rebuilt for each new activity. Playback is paused or reset on detach and on destroy;
 * destroy also drops the view reference. turVideoView is set only when onViewCreated binds it, so
 * the unguarded forwarding methods and onResume rely on that binding having already run.
 */
package com.pelletia.maomeng.ui.liveroom;

import android.media.AudioManager;
import android.os.Bundle;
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

public class JSVideoPlayFragment extends PlayerBaseFragment {
    @Bind(R.id.tur_video_view)
    TurVideoView turVideoView;

    private View rootView;

    @Override
    protected void initCancleVolley(ClassHolder holder) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes; rootView is cleared when the view is
        // destroyed so a new view is inflated for the new activity.
        setRetainInstance(true );
        // While this activity is in front, the volume keys adjust the music stream.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater,
                R.layout.fragment_video_play, JSVideoPlayFragment.this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // This is the only place turVideoView gets its value; changeRateStream, linkSourceStream,
        // setVideoPlayListener and onResume dereference it without a null check.
        ButterKnife.bind(this, view);
        registerHomeBackListener();
    }

    public void changeRateStream(String resType) {
        // A null or empty resType is ignored rather than passed to the view.
        if (!TextUtils.isEmpty(resType)) {
            turVideoView.changeRateStream(resType);
        }
    }

    public void linkSourceStream(String url) {
        Log.e("TurVideoView", String.valueOf(url));

        if (!TextUtils.isEmpty(url)) {
            turVideoView.linkSourceStream(url);
        }
    }

    @Override
    public void pauseOrResetForReUse() {
        // The check covers two states: before binding and after onDestroy, when turVideoView is
        // null.
        if (turVideoView != null ) {
            turVideoView.pauseOrResetForReUse();
        }
    }

    public TurVideoI getTurVideoView() {
        return turVideoView;
    }

    public void setVideoPlayListener(TurVideoI.VideoPlayListener listener) {
        turVideoView.setVideoPlayListener(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view holds the current activity's context, so it is not kept for the next activity.
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because the instance is retained, detaching does not destroy the fragment, so playback
        // is stopped here as well as in onDestroy.
        if (turVideoView != null ) {
            turVideoView.pauseOrResetForReUse();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (turVideoView != null ) {
            turVideoView.pauseOrResetForReUse();
            // Clearing the reference makes the guarded calls above do nothing after destruction.
            turVideoView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        turVideoView.onResume();
    }
}
