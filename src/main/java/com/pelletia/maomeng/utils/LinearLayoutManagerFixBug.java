/*
 * Provides a LinearLayoutManager whose layout pass discards IndexOutOfBoundsException instead of
 * letting it propagate. The three constructors pass straight through to the matching superclass
 * constructors.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Description :忽略onLayoutChildren 中偶发的IndexOutOfBoundsException
 */
public class LinearLayoutManagerFixBug extends LinearLayoutManager {
    public LinearLayoutManagerFixBug(Context context) {
        super(context);
    }

    public LinearLayoutManagerFixBug(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerFixBug(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State
            state) {
        // The caught exception is neither logged nor rethrown, so a failed layout pass gives no
        // signal to callers or to RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
