package com.pelletia.maomeng.listener;

import android.widget.AbsListView;
import android.widget.ListView;

import com.pelletia.maomeng.listener.impl.ListviewIScrollListener;

/**
 * The flag given at construction is not kept: loadView's owner checks its own loading state.
 * Asks for the next page (loadView) when the list comes to rest with its last row shown, and tells
 * unLoadView when it comes to rest elsewhere.
 */
public class ListviewScrollListener implements AbsListView.OnScrollListener {
    private final ListView listView;
    private final ListviewIScrollListener listener;

    public ListviewScrollListener(ListView listView, ListviewIScrollListener listener, boolean loading) {
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || listener == null) {
            return;
        }
        if (listView.getLastVisiblePosition() >= listView.getCount() - 1) {
            listener.loadView();
        } else {
            listener.unLoadView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
