/*
 * Holds compile-time constants for live streaming: orientation and encoding-level codes, a restart
 * hint text, debug and filter switches, and a key string for stream information.
 */
package com.pelletia.maomeng.ui.view.activity.live.streaming;

/**
 * 参数配置类
 */
public class Config {
    public static final int SCREEN_ORIENTATION = 0x1;
    public static final int ENCODING_LEVEL = 0x1;

    public static final String HINT_ENCODING_ORIENTATION_CHANGED = "Encoding orientation had been changed. Stop streaming first and restart streaming will take effect";

	public static final boolean DEBUG_MODE = false;
	public static final boolean FILTER_ENABLED = false;

    //直播间信息参数
    public static final String EXTRA_KEY_STREAM_JSON = "stream_json_str";

}
