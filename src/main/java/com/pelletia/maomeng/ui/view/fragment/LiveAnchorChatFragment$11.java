/*
 * Runnable that holds one AVIMTextMessage and, when run, passes it to the fragment's addChatItem.
 * The code that posts it decides which thread that runs on.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

class LiveAnchorChatFragment$11 implements Runnable {
    final LiveAnchorChatFragment fragment;
    final AVIMTextMessage message;

    LiveAnchorChatFragment$11(LiveAnchorChatFragment fragment, AVIMTextMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        this.fragment.addChatItem(this.message);
    }
}
