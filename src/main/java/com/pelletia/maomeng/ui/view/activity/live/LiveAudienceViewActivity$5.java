/*
 * Stores the latest RecyclerView scroll state in the static CurrentStateOfRecyclerViewScroll, a
 * field shared by every instance of the activity.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.support.v7.widget.RecyclerView;

class LiveAudienceViewActivity$5 extends RecyclerView.OnScrollListener {

    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$5(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // 记录下state的改变状态
        LiveAudienceViewActivity.CurrentStateOfRecyclerViewScroll = newState;

    }
}
