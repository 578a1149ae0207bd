/*
 * Calls its KeyboardPopupListener from onSizeChanged whenever its height drops, as when the window
 * shrinks for the soft keyboard; a growing height is not reported.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高度变小（软键盘弹出、窗口随之缩小）时通知监听者
 */
public class ResizeLinearLayout extends LinearLayout {

    public interface KeyboardPopupListener {
        void onKeyboardPopUp();
    }

    private KeyboardPopupListener listener;

    public ResizeLinearLayout(Context context) {
        super(context);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(KeyboardPopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, so the initial sizing is skipped; going from 1800 to 1000
        // px calls the listener, going back from 1000 to 1800 does not.
        if (listener != null && oldh != 0 && h < oldh)
            listener.onKeyboardPopUp();
    }
}
