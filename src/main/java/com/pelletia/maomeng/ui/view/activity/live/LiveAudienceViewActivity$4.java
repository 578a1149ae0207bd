/*
 * Scroll listener that hides the new-message bar and resets unReadMsgCount once the user scrolls
 * down to the last chat item.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;


    class LiveAudienceViewActivity$4 extends RecyclerView.OnScrollListener {

        final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$4(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // Both conditions are needed: with 20 items, index 19 must be visible and dy must be
            // above 0, so scrolling up past the end does not clear the count.
            if (activity.linearLayoutManager.findLastVisibleItemPosition() >= activity.linearLayoutManager.getItemCount() - 1 && dy > 0) {
                activity.relNewMsg.setVisibility(View.GONE);
                activity.unReadMsgCount = 0;
            }
        }
    }
