/*
 * A ListView with a refresh header above its rows and a "load more" footer below them. init builds
 * both views and registers the list as its own scroll listener; the public setOnScrollListener
 * only stores the caller's listener, which the two scroll callbacks forward to. Releasing a long
 * enough downward pull while the first row is showing starts a refresh. Settling on the last
 * position, or tapping the footer, starts a load. The refreshing and loading flags block repeats
 * until the owner calls stopRefresh or stopLoadMore.
 */
package com.pelletia.maomeng.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header and a "load more" footer. Pulling the first row down
 * calls IXListViewListener.onRefresh; reaching the end (or tapping the footer) calls onLoadMore.
 * The owner ends either with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private LinearLayout header;
    private TextView headerText, headerTime;
    private TextView footer;
    private IXListViewListener listener;
    private OnScrollListener scrollListener;
    private boolean refreshEnable = true;
    private boolean loadEnable;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Converts 10 dp to pixels, used for the vertical padding of both the header and the
        // footer.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, pad, 0, pad);
        headerText = new TextView(context);
        headerText.setText("正在刷新...");
        headerTime = new TextView(context);
        headerTime.setVisibility(View.GONE);
        header.addView(headerText);
        header.addView(headerTime);
        header.setVisibility(View.GONE);
        // The header stays in the list while hidden, so it occupies position 0 and shifts the
        // positions that item listeners receive.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, pad, 0, pad);
        footer.setText("查看更多");
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // The list is registered through super because the overridden setOnScrollListener only
        // stores an outside listener. This keeps load-more detection working whatever listener the
        // caller sets.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        // Disabling refresh also hides a header that is currently showing. The refreshing flag
        // stays set until stopRefresh.
        if (!enable) {
            header.setVisibility(View.GONE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
        // Enabling loading resets the loading flag and the footer text, so a new load can start.
        if (enable) stopLoadMore();
    }

    /** Hides (true) or shows (false) the "load more" footer. */
    public void dismissFoot(boolean dismiss) {
        setPullLoadEnable(!dismiss);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
        // A null or empty time hides the second header line rather than leaving an empty row.
        headerTime.setVisibility(time == null || time.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startLoadMore() {
        // Only one load runs at a time, and nothing happens while loading is disabled or no
        // listener is set.
        if (loadEnable && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen y is used so that the pull distance does not shift as the list
                // scrolls under the finger.
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Without a recorded down, the pull counts as 0. downY is reset so each gesture is
                // judged once.
                float pulled = downY < 0 ? 0 : ev.getRawY() - downY;
                downY = -1;
                // The pull must exceed 60 dp, for example 120 px at density 2, measured from a
                // moment when position 0 (the header) is the first visible. The event is still
                // passed to ListView afterwards.
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && listener != null
                        && pulled > 60 * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    header.setVisibility(View.VISIBLE);
                    listener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count includes the header and footer rows, so count - 1 is the footer; the list has
        // to come to rest with the footer in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        // The internal check runs first, then the caller's listener sees the same event.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
