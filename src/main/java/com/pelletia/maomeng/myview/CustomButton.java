/*
 * Button that takes the app-wide typeface when one is set.
 */
package com.pelletia.maomeng.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.pelletia.maomeng.globals.CatApplication;

/**
 * A Button in the app's font (CatApplication.tf, when one is loaded).
 */
public class CustomButton extends Button {
    public CustomButton(Context context) {
        super(context);
        init();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Read once at construction: a typeface set later in CatApplication won't reach buttons
     * already made, and null keeps the default font.
     */
    private void init() {
        if (CatApplication.tf != null) {
            setTypeface(CatApplication.tf);
        }
    }
}
