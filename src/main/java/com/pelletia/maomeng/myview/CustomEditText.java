/*
 * EditText that takes the app-wide typeface when one is set.
 */
package com.pelletia.maomeng.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pelletia.maomeng.globals.CatApplication;

/**
 * A EditText in the app's font (CatApplication.tf, when one is loaded).
 */
public class CustomEditText extends EditText {
    public CustomEditText(Context context) {
        super(context);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Read once at construction, after super in every constructor: a typeface set later won't
     * reach existing fields, and null keeps the default font.
     */
    private void init() {
        if (CatApplication.tf != null) {
            setTypeface(CatApplication.tf);
        }
    }
}
