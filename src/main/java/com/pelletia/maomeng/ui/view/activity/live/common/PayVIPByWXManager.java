/*
 * Keeps one shared instance that holds a chat fragment reference: setFragment stores it,
 * getFragment returns it or null, and clear drops it so it is no longer held here.
 */
package com.pelletia.maomeng.ui.view.activity.live.common;

import com.pelletia.maomeng.ui.view.fragment.LiveChatFragment;

/**
 * 微信支付
 */
public class PayVIPByWXManager {
    private static PayVIPByWXManager mPayVIPByWXManager;
    public LiveChatFragment mLiveChatFragment;

    private PayVIPByWXManager() {
    }

    public static PayVIPByWXManager getInstance() {
        if (mPayVIPByWXManager == null) {
            mPayVIPByWXManager = new PayVIPByWXManager();
        }
        return mPayVIPByWXManager;
    }

    public void clear() {
        mLiveChatFragment = null;
    }

    public LiveChatFragment getFragment() {
        return mLiveChatFragment;
    }

    public void setFragment(LiveChatFragment liveChatFragment) {
        mLiveChatFragment = liveChatFragment;
    }
}
