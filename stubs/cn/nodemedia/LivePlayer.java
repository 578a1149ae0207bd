/* Stand-in for the NodeMedia live-stream player (static API, one player). There is no decoder and nothing is
 * drawn: starting a stream reports onPlayBegin to the delegate on the main thread, and it plays until stopped.
 */
package cn.nodemedia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class LivePlayer {
    public static final String PLAYER_STAT_KEY_LOG = "log";

    private static final LivePlayer player = new LivePlayer();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static LivePlayerDelegate delegate;
    private static View uiView;
    private static int bufferTime;
    private static boolean playing;

    public interface LivePlayerDelegate {
        void onPlayBegin(LivePlayer player);

        void onPlayStop(LivePlayer player);

        void onPlayError(LivePlayer player);

        void onPlayInfo(LivePlayer player, int what, Bundle bundle);

        void onPlayVideoSizeChange(LivePlayer player);
    }

    private LivePlayer() {
    }

    public static void init(Context context) {
    }

    public static void setDelegate(LivePlayerDelegate d) {
        delegate = d;
    }

    public static void setUIVIew(View view) {
        uiView = view;
    }

    public static void setBufferTime(int ms) {
        bufferTime = ms;
    }

    public static void startPlay(String url) {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                playing = true;
                if (delegate != null) {
                    delegate.onPlayBegin(player);
                }
            }
        });
    }

    public static void startPlay(String url, String pageUrl, String swfUrl) {
        startPlay(url);
    }

    public static void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
    }

    public static void pause() {
        playing = false;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    /** The last frame as image bytes; null, as nothing is shown. */
    public byte[] snapScreen() {
        return null;
    }
}
