/*
 * Hands the view and a URL to FinalBitmap, which puts the picture into this ImageView.
 */
package com.pelletia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * An ImageView that shows the picture at a URL (setImageUrl), loaded through FinalBitmap.
 */
public class SmartImageView extends ImageView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        // A FinalBitmap is obtained from the view's context on each call.
        FinalBitmap.create(getContext()).display(this, url);
    }
}
