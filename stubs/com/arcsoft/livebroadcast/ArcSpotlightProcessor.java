/* Stand-in for ArcSoft's face beauty/tracking processor. There is no face engine here: the settings are kept,
 * no face is ever found and frames pass unchanged.
 */
package com.arcsoft.livebroadcast;

import android.content.Context;

public class ArcSpotlightProcessor {
    private static ArcSpotlightProcessor instance;

    private int width;
    private int height;
    private int format;
    private int processModel;
    private int skinSoftenLevel;
    private int brightLevel;

    /** Receives processing results (none are produced here). */
    public interface ProcessCallback {
    }

    private ArcSpotlightProcessor() {
    }

    public static synchronized ArcSpotlightProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new ArcSpotlightProcessor();
        }
        return instance;
    }

    public int init(String resourcePath, int threadCount) {
        return 0;
    }

    public void uninit() {
    }

    public void setInputDataFormat(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setProcessModel(int model) {
        processModel = model;
    }

    public void setFaceSkinSoftenLevel(int level) {
        skinSoftenLevel = level;
    }

    public void setFaceBrightLevel(int level) {
        brightLevel = level;
    }

    /** Outline points per face: none, as no face is tracked. */
    public int getOutlinePointCount() {
        return 0;
    }
}
