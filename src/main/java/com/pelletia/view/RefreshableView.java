/*
 * The header is inserted as child 0 at construction, so content children added later sit below it.
 * onInterceptTouchEvent records where a touch went down and takes over the gesture once the finger
 * has moved more than 30 dp down while the content is at its top. onTouchEvent then starts the
 * refresh on release. The refreshing flag blocks further pulls until finishRefresh clears it.
 */
package com.pelletia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout that can be pulled down while its content is scrolled to the top: it then shows
 * "正在刷新..." and calls RefreshListener.onRefresh; finishRefresh() hides that again.
 */
public class RefreshableView extends LinearLayout {
    public interface RefreshListener {
        void onRefresh(RefreshableView view);
    }

    private final TextView header;
    private RefreshListener listener;
    /**
     * True from a triggering release until finishRefresh; while it is set, pulls are neither
     * intercepted nor acted on.
     */
    private boolean refreshing;
    /**
     * Y of the last down in this view's coordinates; -1 means no gesture is recorded, and it is
     * reset to -1 once a refresh starts.
     */
    private float downY = -1;

    public RefreshableView(Context context) {
        this(context, null);
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setText("正在刷新...");
        header.setGravity(Gravity.CENTER);
        // 10 dp in pixels: at density 2.0 this gives 20 px above and below the text.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        header.setPadding(0, pad, 0, pad);
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshListener(RefreshListener l) {
        listener = l;
    }

    /**
     * Until this is called after loading, the header stays shown and no further pull is accepted.
     */
    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    /**
     * The first visible child other than the header decides: if it can no longer scroll up, the
     * content is at its top. With no such child, it counts as at the top.
     */
    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.getVisibility() == VISIBLE) {
                return !child.canScrollVertically(-1);
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Only downward moves count, since the difference must be positive. At density 2.0 the
        // threshold is 60 px: a move from y=100 to y=161 is taken over, but a move to y=160 is
        // not.
        return ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && downY >= 0
                && ev.getY() - downY > 30 * getResources().getDisplayMetrics().density && contentAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On release the drag distance is checked again against 30 dp; a shorter release starts
        // nothing.
        if (ev.getAction() == MotionEvent.ACTION_UP && downY >= 0 && !refreshing
                && ev.getY() - downY > 30 * getResources().getDisplayMetrics().density) {
            downY = -1;
            refreshing = true;
            header.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
        // Returning true keeps the rest of the gesture coming here, including the up that starts
        // the refresh.
        return true;
    }
}
