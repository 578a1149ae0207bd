/* Stand-in for DanmakuFlameMaster's DanmakuView (scrolling comments over video): a plain view that keeps the
   comments it is given and its play state; it draws nothing. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuView extends View {
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private boolean prepared;
    private boolean paused;
    private long startTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The config is ignored and the view is ready at once, while the library's view prepares on a
     * thread of its own.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        danmakus.clear();
        if (parser != null) {
            danmakus.addAll(parser.getDanmakus());
        }
        prepared = true;
        paused = false;
        startTime = SystemClock.uptimeMillis();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        prepared = false;
        danmakus.clear();
    }

    /**
     * Unlike the library's timer, this clock keeps running while paused.
     */
    public long getCurrentTime() {
        return prepared ? SystemClock.uptimeMillis() - startTime : 0;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
    }

    public List<BaseDanmaku> getDanmakus() {
        return danmakus;
    }
}
