/*
 * Appends a sent chat text message to the fragment's list once the send callback reports success.
 * On failure nothing is added, so an unsent message never shows in the chat.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

class LiveAnchorChatFragment$3 extends AVIMConversationCallback {
    final LiveAnchorChatFragment fragment;
    final AVIMTextMessage msg;

    LiveAnchorChatFragment$3(LiveAnchorChatFragment fragment, AVIMTextMessage message) {
        this.fragment = fragment;
        this.msg = message;
    }

    public void done(AVIMException e) {
        if (e == null) {
            // The list must grow before notifyItemInserted, so that size() - 1 is the new
            // message's index. For example, 4 items become 5 and row 4 is announced.
            this.fragment.listMessages.add(this.msg);
            this.fragment.chatAdapter.notifyItemInserted(this.fragment.listMessages.size() - 1);
            this.fragment.linearLayoutManager.smoothScrollToPosition(this.fragment.recyclerChat, null, this.fragment.chatAdapter.getItemCount());
        }
    }
}
