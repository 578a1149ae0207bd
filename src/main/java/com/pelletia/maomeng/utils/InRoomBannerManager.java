/*
 * Shows queued in-room banner beans one at a time in a single container view, through one shared
 * instance. setup stores the views and callback and enqueues a bean, but it starts show only when
 * that bean is the sole item. The head bean stays in the queue while it is displayed. A bean whose
 * getVfs() is "A" runs a width animation, and finishListener then polls that bean and shows the
 * next one. Any other bean is polled and skipped at once.
 */
package com.pelletia.maomeng.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.InRoomBean;

import java.util.LinkedList;
import java.util.Queue;

public class InRoomBannerManager {
    private static InRoomBannerManager instance;
    private ViewGroup container;
    private Queue<InRoomBean> bannerQueue = new LinkedList<>();
    private Activity activity;
    private TextSwitcher textSwitcher;
    private InRoomCallback callback;
    private Context context;
    /**
     * Fires when an animation started in show ends and advances the queue. When nothing is left,
     * peek returns null, show does nothing for null, and the chain stops.
     */
    ViewWidthAnimator.OnAnimationEndListener finishListener = new ViewWidthAnimator.OnAnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            LogUtils.log("finish");
            bannerQueue.poll();
            InRoomBean bean = bannerQueue.peek();
            show(bean);
        }
    };

    /**
     * Creates the shared instance on first use; the static field keeps its queue, views and
     * callback reachable after that.
     */
    public static InRoomBannerManager getInstance() {
        if (instance == null) {
            instance = new InRoomBannerManager();
        }
        return instance;
    }

    public void show(InRoomBean bean) {

        // A null bean means the queue has run out; a null container means setup has never been
        // called.
        if (bean != null && container != null) {
            if (callback != null) {
                callback.setData();
                // A new click listener is set for each shown bean. It reads the callback field at
                // click time, so a later setup call with another callback changes what earlier
                // banners do.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onClick();
                    }
                });
            }
            if ("A".equals(bean.getVfs())) {
                container.setBackgroundResource(R.drawable.icon_bg_inroom);
                // The target width is 7/8 of the screen width, computed in integer arithmetic by
                // multiplying before dividing. For example, a 1080 px screen gives 7560 / 8 = 945.
                LogUtils.log("width>>>>>>>>>>>>>>>>>>>" + ScreenUtils2.getScreenWidth() * 7 / 8);
                ViewWidthAnimator viewWidthAnimator = new ViewWidthAnimator();
                viewWidthAnimator.configure(2000, ScreenUtils2.getScreenWidth() * 7 / 8, 60, container, finishListener).start();
            } else {
                container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                // A non-"A" bean is removed, and the next head is shown right away by recursion,
                // so a run of such beans is used up in one nested call chain.
                bannerQueue.poll();
                show(bannerQueue.peek());
            }
            // This runs after the branch above, so for a skipped bean it runs only after the
            // recursive show has returned.
            if ("dismiss".equals(bean.getVipType())) {
                container.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Every call overwrites container, activity, callback and context, so the latest caller's
     * views serve every bean still in the queue.
     */
    public void setup(InRoomBean bean, ViewGroup container, Activity activity, InRoomCallback callback, Context context) {
        this.activity = activity;
        this.container = container;
        this.textSwitcher = textSwitcher;
        this.callback = callback;
        this.context = context;
        bannerQueue.offer(bean);
        // Size 1 means the queue was empty before this offer. Otherwise a banner is already on
        // screen, and its animation end listener will reach this bean later.
        if (bannerQueue.size() == 1) {
            show(bannerQueue.peek());
        }

    }

    /**
     * This only empties the queue. If an animation is still running, its end listener will poll an
     * empty queue, peek null, and show nothing.
     */
    public void clear() {
        bannerQueue.clear();
    }
    public interface InRoomCallback {
        void onClick();

        void setData();
    }
}
