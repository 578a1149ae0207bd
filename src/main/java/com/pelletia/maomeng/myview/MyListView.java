package com.pelletia.maomeng.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' full-height ListView (inside a ScrollView): the same view as com.pelletia.maomeng.ui.weidgt.MyListView.
 */
public class MyListView extends com.pelletia.maomeng.ui.weidgt.MyListView {
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
