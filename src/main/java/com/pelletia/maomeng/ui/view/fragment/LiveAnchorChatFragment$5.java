/*
 * Conversation callback whose done method ignores the result, so both success and failure are
 * dropped without any visible effect.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

class LiveAnchorChatFragment$5 extends AVIMConversationCallback {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$5(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    public void done(AVIMException e) {
    }
}
