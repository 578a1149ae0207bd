/*
 * Dialog button callback that calls ApiClient's stopRoom, but only while the static hasStartLive
 * flag is true.
 */
package com.pelletia.maomeng.ui.view.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelletia.maomeng.api.ApiClient;

class LiveAnchorChatFragment$12 implements MaterialDialog.SingleButtonCallback {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$12(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // When the flag is false, this click does nothing here.
        if (LiveAnchorChatFragment.hasStartLive) {
            // getClass() here returns this callback's class, not the fragment's class.
            ApiClient.getInstance(this.fragment.getContext()).stopRoom(this.fragment.getActivity(), getClass());
        }
    }
}
