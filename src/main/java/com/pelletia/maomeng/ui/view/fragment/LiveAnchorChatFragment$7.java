/*
 * Submits a new live title when the keyboard's done action or an Enter key event fires. It clears
 * the title field, hides the keyboard and passes the current user's id and the title to
 * ApiClient.updateLiveTitle.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

class LiveAnchorChatFragment$7 implements TextView.OnEditorActionListener {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$7(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Any other action falls through to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        String title = this.fragment.edt_title.getText().toString().trim();
        // Blank or whitespace-only titles are ignored. The event is still consumed by the return
        // below, and the field is not cleared.
        if (!"".equals(title)) {
            this.fragment.edt_title.setText("");
            LiveAnchorChatFragment.closeKeybord(this.fragment.edt_title, this.fragment.getContext());
            // The field was already emptied above, so the trimmed copy held in title is what gets
            // sent.
            ApiClient.getInstance(this.fragment.getContext()).updateLiveTitle(getClass(), UserHelper.getUserId(), title);
        }
        return true;
    }
}
