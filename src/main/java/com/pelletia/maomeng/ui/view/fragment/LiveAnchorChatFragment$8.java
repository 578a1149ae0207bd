/*
 * Handles taps on chat rows. The text before the first colon is taken as a user's name and used to
 * open a confirm dialog.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.pelletia.maomeng.ui.adpter.LiveOrientationPortaitChatAdapter$OnClickListener;

class LiveAnchorChatFragment$8 implements LiveOrientationPortaitChatAdapter$OnClickListener {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$8(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(View v, int position) {
        String text = ((AVIMTextMessage) this.fragment.listMessages.get(position)).getText().trim();
        int colon = text.indexOf(":");
        // Messages without a colon open no dialog. Example: "Tom:hi" gives colon = 3, and the name
        // is "Tom".
        if (colon < 0) {
            return;
        }
        // The listener has to be stored before showDialog, so the dialog can act on this row's
        // position.
        this.fragment.diaLogClickListener = new LiveAnchorChatFragment$8$1(this, position);
        this.fragment.showDialog("禁言" + text.substring(0, colon) + "用户");
    }
}
