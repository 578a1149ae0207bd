/*
 * Controller contract that adds to the base media control: play-mode queries and requests,
 * controller show and hide timing, lock mode and back-press handling.
 */
package com.pelletia.maomeng.ui.liveroom.sizechange;

public interface IStreamController
        extends
            IMediaPlayerBaseControl {

    int getPlayMode();

    void onControllerHide(int showTime);

    void onControllerShow(int showTime);

    void onRequestPlayMode(int playMode);

    void onRequestLockMode(boolean lock);

    void onBackPress(int playMode);

}
