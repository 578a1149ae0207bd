/*
 * TextView that takes the app-wide typeface when one is set.
 */
package com.pelletia.maomeng.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelletia.maomeng.globals.CatApplication;

/**
 * A TextView in the app's font (CatApplication.tf, when one is loaded).
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Read once at construction, after super in every constructor: a typeface set later won't
     * reach existing views, and null keeps the default font.
     */
    private void init() {
        if (CatApplication.tf != null) {
            setTypeface(CatApplication.tf);
        }
    }
}
