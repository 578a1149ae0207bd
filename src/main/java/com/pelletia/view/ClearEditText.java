package com.pelletia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An EditText with a clear icon while it has focus and text (the same widget as LeanChat's).
 */
public class ClearEditText extends com.avoscloud.chat.ui.view.ClearEditText {
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
