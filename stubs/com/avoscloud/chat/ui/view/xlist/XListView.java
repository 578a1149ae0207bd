// Stand-in for the LeanChat demo's XListView (missing from the tree): the same pull-to-refresh list as the app's own
// myview.XListView, under the name the older chat-invite screens import.
package com.avoscloud.chat.ui.view.xlist;

import android.content.Context;
import android.util.AttributeSet;

public class XListView extends com.pelletia.maomeng.myview.XListView {
    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
