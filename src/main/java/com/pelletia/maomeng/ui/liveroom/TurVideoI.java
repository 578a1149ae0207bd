/*
 * Common contract that lets callers drive either player view the same way; VideoPlayListener
 * carries the two callbacks, playback ready and playback interrupted.
 */
package com.pelletia.maomeng.ui.liveroom;

/**
 * 视屏播放器通用case接口
 */

public interface TurVideoI {
    void linkSourceStream(String s);
    String getDataSource();
    void reTry();
    void onResume();
    void pause();
    void release();
    boolean isPlaying();
    void setTop();
    void pauseOrResetForReUse();
    void reset();
    void changeRateStream(String url);

    void setVideoPlayListener(VideoPlayListener videoPlayListener);
    public interface VideoPlayListener {

        void readyToPlay();

        void playInterrupt();
    }
}
