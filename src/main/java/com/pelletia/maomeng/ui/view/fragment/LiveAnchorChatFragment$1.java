/*
 * Callback for an AVIMClient operation. Only when the call completes with a null AVIMException
 * does the fragment go on to join its chat.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

class LiveAnchorChatFragment$1 extends AVIMClientCallback {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$1(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(AVIMClient client, AVIMException e) {
        // On failure nothing happens here, so no chat is joined.
        if (e == null) {
            this.fragment.joinChat();
        }
    }
}
