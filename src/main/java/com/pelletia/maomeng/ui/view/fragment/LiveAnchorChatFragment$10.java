/*
 * RecyclerView scroll listener that stores each scroll-state change for the fragment to read
 * later.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.v7.widget.RecyclerView;

class LiveAnchorChatFragment$10 extends RecyclerView.OnScrollListener {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$10(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The field is static, so one value is shared by all instances. It holds the latest
        // SCROLL_STATE constant, for example 0 for idle.
        LiveAnchorChatFragment.CurrentStateOfRecyclerViewScroll = newState;
    }
}
