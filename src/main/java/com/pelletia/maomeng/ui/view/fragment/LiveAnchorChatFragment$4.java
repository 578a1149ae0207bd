/*
 * Supplies the views for a view switcher as shadowed 16sp TextViews, so each switched-in child
 * shares one style.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelletia.maomeng.R;

class LiveAnchorChatFragment$4 implements ViewSwitcher.ViewFactory {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$4(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    public View makeView() {
        TextView t = new TextView(this.fragment.getContext());
        t.setShadowLayer(2.0f, 2.0f, 2.0f, this.fragment.getResources().getColor(R.color.white));
        t.setTextSize(16.0f);
        t.setGravity(Gravity.CENTER);
        // This call replaces the CENTER gravity set just above, so the text ends up left-aligned
        // and vertically centred.
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        return t;
    }
}
