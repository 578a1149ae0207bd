/*
 * Factory for the views a ViewSwitcher swaps in; each call to makeView returns a new TextView with
 * 18 sp text.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;


class LiveAudienceViewActivity$6 implements ViewSwitcher.ViewFactory {
    /**
     * The activity.
     */
    final LiveAudienceViewActivity activity;

    LiveAudienceViewActivity$6(LiveAudienceViewActivity activity) {
        this.activity = activity;
    }

    public View makeView() {
        TextView t = new TextView(activity);
        t.setTextSize(18.0f);
        t.setGravity(Gravity.CENTER);
        // This second setGravity replaces the CENTER set just before, so the text ends up
        // left-aligned and centred vertically.
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return t;
    }

}
