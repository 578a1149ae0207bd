/*
 * Callbacks for media entering the preparing, playing and paused states.
 */
package com.pelletia.maomeng.ui.liveroom.sizechange;

public interface IMediaPlayerPlus {

    void onVideoPreparing();

    void onPlay();

    void onPause();

}
