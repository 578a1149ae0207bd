/*
 * Reports every change of the vertical scroll offset to one optional Callbacks, as well as the
 * touch that begins a gesture and the one that ends or cancels it. Touches are reported before
 * ScrollView handles them, and each event is still passed on, so scrolling works as in a plain
 * ScrollView.
 */
package com.pelletia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its Callbacks its scroll position and the touches that start and end a scroll.
 */
public class ObservableScrollView extends ScrollView {
    public interface Callbacks {
        void onScrollChanged(int scrollY);

        void onDownMotionEvent();

        void onUpOrCancelMotionEvent();
    }

    /**
     * Null until setCallbacks is called; while it is null, nothing is reported.
     */
    private Callbacks callbacks;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // Only t, the new vertical offset in pixels, is passed on; the horizontal values are
            // dropped.
            callbacks.onScrollChanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            // Moves and extra-finger actions fall through unreported; only the first finger down
            // and the final up or a cancel reach the callbacks.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    callbacks.onUpOrCancelMotionEvent();
                    break;
            }
        }
        // The result stays ScrollView's, so the callbacks never change whether the touch is
        // consumed.
        return super.onTouchEvent(ev);
    }
}
