/*
 * Click handler for the confirm dialog opened from a chat row. It passes the sender id of the
 * message at the captured position to f.a(...).p(...).
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.pelletia.maomeng.a.f;

class LiveAnchorChatFragment$8$1 implements View.OnClickListener {
    final LiveAnchorChatFragment$8 outer;
    final int val$position;

    LiveAnchorChatFragment$8$1(LiveAnchorChatFragment$8 listener, int i) {
        this.outer = listener;
        this.val$position = i;
    }

    public void onClick(View v) {
        // The position is read again from listMessages at click time, so the list must still hold
        // that message there.
        f.a(this.outer.fragment.getActivity()).p(getClass(), ((AVIMTextMessage) this.outer.fragment.listMessages.get(this.val$position)).getFrom());
    }
}
