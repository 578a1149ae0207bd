/*
 * Integer codes for the two play modes: 0 for fullscreen and 1 for windowed.
 */
package com.pelletia.maomeng.ui.liveroom.sizechange;

public class MediaPlayMode {

    public static final int PLAY_MODE_FULLSCREEN = 0;
    public static final int PLAY_MODE_WINDOW     = 1;


}
