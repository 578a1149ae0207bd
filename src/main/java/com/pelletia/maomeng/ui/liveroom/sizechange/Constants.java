/*
 * Shared integer codes for power and app-visibility states, together with default media buffer and
 * timeout values and a log tag.
 */
package com.pelletia.maomeng.ui.liveroom.sizechange;

public class Constants {

    public static final int POWER_OFF    = 0;
    public static final int POWER_ON     = 1;
    public static final int USER_PRESENT = 2;

    public static final int APP_SHOWN    = 3;
    public static final int APP_HIDDEN   = 4;

    public static final int MEDIA_BUFFER_SIZE_DEFAULT = 20;
    public static final int MEDIA_TIME_OUT_DEFAULT    = 40000;

    public static final String LOG_TAG = "KSY_ANDROID_LOG";

}
