package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.pelletia.maomeng.ui.adpter.LiveOrientationPortaitChatAdapter$OnClickListener;

class LiveAnchorChatFragment$8 implements LiveOrientationPortaitChatAdapter$OnClickListener {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$8(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores the confirm action for the dialog, then shows a prompt naming the text before the
     * first colon. For example, "Tom: hi" gives "Tom".
     */
    public void onItemClick(View v, int position) {
        this.fragment.diaLogClickListener = new LiveAnchorChatFragment$8$1(this, position);
        this.fragment.showDialog("禁言" + ((AVIMTextMessage) this.fragment.listMessages.get(position)).getText().substring(0, ((AVIMTextMessage) this.fragment.listMessages.get(position)).getText().trim().indexOf(":")) + "用户");
    }
}
