/*
 * Clears the new-message banner and the unread counter once the user scrolls the chat down to its
 * last item.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LiveAnchorChatFragment$9 extends RecyclerView.OnScrollListener {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$9(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0 limits this to downward scrolls. For example, with 10 items, the last visible
        // position must be at least 9.
        if (this.fragment.linearLayoutManager.findLastVisibleItemPosition() >= this.fragment.linearLayoutManager.getItemCount() - 1 && dy > 0) {
            this.fragment.relNewMsg.setVisibility(View.GONE);
            this.fragment.unReadMsgCount = 0;
        }
    }
}
