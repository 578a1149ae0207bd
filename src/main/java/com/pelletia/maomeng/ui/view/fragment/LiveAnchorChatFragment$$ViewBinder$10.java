/*
 * Click listener that the view binder attaches to img_start_live. The debouncing base class
 * filters out quick repeat taps before doClick runs.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LiveAnchorChatFragment$$ViewBinder$10 extends DebouncingOnClickListener {
    final LiveAnchorChatFragment target;
    final LiveAnchorChatFragment$$ViewBinder binder;

    LiveAnchorChatFragment$$ViewBinder$10(LiveAnchorChatFragment$$ViewBinder binder, LiveAnchorChatFragment target) {
        this.binder = binder;
        this.target = target;
    }

    /**
     * Passes the view straight to the fragment's click method, which every bound listener shares.
     */
    @Override
    public void doClick(View view) {
        this.target.click(view);
    }
}
