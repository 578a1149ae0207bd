/*
 * Declares the same controller methods as IStreamController without extending it, and adds
 * requests for cropping the movie and changing its scale type.
 */
package com.pelletia.maomeng.ui.liveroom.sizechange;

public interface IVideoController
        extends
            IMediaPlayerBaseControl {

    int getPlayMode();

    void onControllerHide(int showTime);

    void onControllerShow(int showTime);

    void onRequestPlayMode(int playMode);

    void onRequestLockMode(boolean lock);

    void onMovieCrop();

    void onMovieRatioChange(int scaleType);

    void onBackPress(int playMode);

}
