package com.pelletia.maomeng.ui.view.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.q;
import com.pelletia.maomeng.a.f;

class LiveAnchorChatFragment$12 implements q {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$12(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // This dialog action has an effect only when hasStartLive is set. Otherwise, pressing the
        // button does nothing here.
        if (LiveAnchorChatFragment.hasStartLive) {
            f.a(this.fragment.getContext()).c(this.fragment.getActivity(), getClass());
        }
    }
}
