/*
 * Base view contract giving callers the view's Context and its Activity.
 */
package com.pelletia.maomeng.ui.view.iview;

import android.app.Activity;
import android.content.Context;

public interface IMVPView {
    Context getContext();

    Activity getActivity();
}
