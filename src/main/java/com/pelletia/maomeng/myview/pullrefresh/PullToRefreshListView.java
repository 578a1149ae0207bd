/*
 * Provides a ListView as the refreshable view and tells the base class when it sits at its top or
 * bottom edge. setAdapter and setOnItemClickListener pass straight to the inner list.
 */
package com.pelletia.maomeng.myview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that can be pulled to refresh (see PullToRefreshBase).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context);
        // The inner list gets the platform's standard list id, so it can be looked up by that id.
        lv.setId(android.R.id.list);
        lv.addHeaderView(new FrameLayout(context), null, false); // the pull header's row: callers' positions count it
        return lv;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        getRefreshableView().setOnItemClickListener(l);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView lv = getRefreshableView();
        // The list is at its top when it has no rows, or when position 0 is showing and its first
        // child (if any) is not above the top padding. A child partly scrolled off the top blocks
        // the pull.
        return lv.getCount() == 0 || (lv.getFirstVisiblePosition() == 0
                && (lv.getChildCount() == 0 || lv.getChildAt(0).getTop() >= lv.getPaddingTop()));
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView lv = getRefreshableView();
        int last = lv.getCount() - 1;
        // The list is at its end when it has no rows, or when the last position is showing and its
        // child ends within the bottom padding. With a height of 800 px and no padding, a bottom
        // of 800 is ready and a bottom of 810 is not.
        return last < 0 || (lv.getLastVisiblePosition() == last && lv.getChildCount() > 0
                && lv.getChildAt(lv.getChildCount() - 1).getBottom() <= lv.getHeight() - lv.getPaddingBottom());
    }
}
