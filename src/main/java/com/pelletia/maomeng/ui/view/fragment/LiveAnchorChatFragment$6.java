/*
 * Sends the trimmed chat input when the keyboard's send action or an Enter key event fires, then
 * clears the field.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LiveAnchorChatFragment$6 implements TextView.OnEditorActionListener {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$6(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Any other action falls through to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEND && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // Trimming makes whitespace-only input empty. Such input is not sent, and the field keeps
        // its text.
        String msg = this.fragment.edit_chat_text.getText().toString().trim();
        if (!"".equals(msg)) {
            this.fragment.sendMessage(msg);
            this.fragment.edit_chat_text.setText("");
        }
        // Returning true consumes the event even when nothing was sent, so the default editor
        // action does not run.
        return true;
    }
}
