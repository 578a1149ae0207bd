/* Stand-in for DanmakuFlameMaster's DanmakuContext (display settings of a DanmakuView): the settings the app sets. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    public float scrollSpeedFactor = 1.0f;
    public boolean duplicateMergingEnabled;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Only stored here, whereas the library's context also rescales comment durations and notifies
     * its views.
     */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public BaseDanmaku createDanmaku() {
        return new BaseDanmaku();
    }
}
