/*
 * A vertical container that stacks a header label, a scrolling view made by the subclass, and a
 * footer label. onInterceptTouchEvent records where each gesture starts and takes over a move once
 * it passes 30 dp in a direction the mode allows, while the subclass reports that its view is at
 * that edge. On release, onTouchEvent sets refreshing, shows the matching label and calls a
 * listener. refreshing blocks new pulls until onRefreshComplete hides both labels. Children given
 * in the layout are redirected into the scrolling view.
 */
package com.pelletia.maomeng.myview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container around one scrolling view (getRefreshableView()). Pulling it down while the view
 * is at its top, or up while it is at its end, shows a label and calls the listener; the owner ends
 * that with onRefreshComplete(). Views given in the layout go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * With DISABLED, both start() and end() are false, so no pull is ever taken over.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * start() permits pulling down at the top, and end() permits pulling up at the end.
         */
        boolean start() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean end() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header, footer;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * If both listeners are set, listener2 is called; listener is called only without it, and then
     * for either direction.
     */
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        header = label(context, "正在刷新...", pad);
        footer = label(context, "正在加载...", pad);
        // The factory runs inside this constructor, before the subclass's own fields are
        // initialised, so an implementation cannot rely on them.
        refreshableView = createRefreshableView(context, attrs);
        // super.addView bypasses the redirecting override. Index -1 appends, giving the order
        // header, view, footer. Height 0 with weight 1 lets the scrolling view fill the height the
        // labels leave.
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView label(Context context, String text, int pad) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, pad, 0, pad);
        t.setVisibility(GONE);
        return t;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Without a ViewGroup to receive them, children land in this container beside the labels.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> l) {
        listener = l;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> l) {
        listener2 = l;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The start point is recorded on every down, even during a refresh, so the next
            // gesture measures from its own start.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && !refreshing) {
            // dy is positive when the finger has moved down. At density 3 the slop is 90 px, so a
            // 100 px pull at the top is taken over in a start mode.
            float dy = ev.getY() - downY;
            float slop = 30 * getResources().getDisplayMetrics().density;
            return (dy > slop && mode.start() && isReadyForPullStart())
                    || (dy < -slop && mode.end() && isReadyForPullEnd());
        }
        // The down and any move that has not crossed the slop are left to the children, so taps
        // and normal scrolling still reach the list.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // downY >= 0 makes sure a down was seen. It is reset so that the release counts once.
        if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0 && !refreshing) {
            float dy = ev.getY() - downY;
            downY = -1;
            // The direction of travel chooses the label and the callback. With no movement, or a
            // direction the mode doesn't allow, nothing starts.
            if (dy > 0 && mode.start()) {
                refreshing = true;
                header.setVisibility(VISIBLE);
                if (listener2 != null) {
                    listener2.onPullDownToRefresh(this);
                } else if (listener != null) {
                    listener.onRefresh(this);
                }
            } else if (dy < 0 && mode.end()) {
                refreshing = true;
                footer.setVisibility(VISIBLE);
                if (listener2 != null) {
                    listener2.onPullUpToRefresh(this);
                } else if (listener != null) {
                    listener.onRefresh(this);
                }
            }
            return true;
        }
        // Returning true keeps this view receiving the rest of a gesture it has taken, so that the
        // release arrives here.
        return ev.getAction() != MotionEvent.ACTION_CANCEL;
    }
}
