package com.pelletia.maomeng.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' full-height GridView (inside a ScrollView): the same view as com.pelletia.maomeng.ui.adpter.MyGridView.
 */
public class MyGridView extends com.pelletia.maomeng.ui.adpter.MyGridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
