/*
 * A ListView that overrides onMeasure so its height constraint no longer limits it and it sizes to
 * all of its rows.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollViewWithListView extends ListView {

    public ScrollViewWithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // let the list take its full height inside a scroll view
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits;
        // Integer.MAX_VALUE >> 2 is 536870911, which fits below them, and AT_MOST lets the list
        // report its whole content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
