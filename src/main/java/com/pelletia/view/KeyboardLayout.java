/*
 * Forwards each size change to one optional listener, after RelativeLayout has handled it; a
 * caller can compare h with oldh to tell whether the layout grew or shrank, as it does when the
 * keyboard opens or closes.
 */
package com.pelletia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports its size changes (the soft keyboard opening or closing) to a listener.
 */
public class KeyboardLayout extends RelativeLayout {
    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * Only one listener is held: a later setter call replaces it, and null stops reporting.
     */
    private OnSizeChangedListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener l) {
        listener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The super call comes first so the layout's own handling of the new size is done before
        // the listener reacts.
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
