package com.pelletia.maomeng.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An XListView that shows all its rows at full height, for use inside a ScrollView.
 */
public class ScrollViewWithXListView extends XListView {
    public ScrollViewWithXListView(Context context) {
        super(context);
    }

    public ScrollViewWithXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
