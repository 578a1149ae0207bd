/*
 * FrameLayout subclass with only the two standard constructors, so it behaves as a plain
 * FrameLayout and can be inflated from XML.
 */
package com.pelletia.maomeng.ui.view.activity.live.streaming.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 对焦指示器的容器（布局 id focus_indicator_rotate_layout，内含 focus_indicator），交给推流管理器显示对焦区域。
 */
public class RotateLayout extends FrameLayout {

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
