package com.pelletia.maomeng.ui.view.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

class LiveAnchorChatFragment$6 implements TextView.OnEditorActionListener {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$6(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // 4 is IME_ACTION_SEND and 66 is the Enter key code. Any other action falls through to the
        // default handling.
        if (actionId != 4 && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
            return false;
        }
        String msg = this.fragment.edit_chat_text.getText().toString().trim();
        // Whitespace-only input is consumed but not sent, and the field keeps its text.
        if (!"".equals(msg)) {
            this.fragment.sendMessage(msg);
            this.fragment.edit_chat_text.setText("");
        }
        return true;
    }
}
