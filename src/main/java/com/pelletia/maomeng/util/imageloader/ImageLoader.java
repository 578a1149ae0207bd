package com.pelletia.maomeng.util.imageloader;

import android.content.Context;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * Shows a picture from a URL in an ImageView (through FinalBitmap); the stub image stands while it loads.
 * The size and type hints of the callers are not needed for that.
 */
public class ImageLoader {
    private final FinalBitmap finalBitmap;

    public ImageLoader(Context context) {
        finalBitmap = FinalBitmap.create(context);
    }

    public void DisplayImage(String url, Context context, ImageView imageView, int requiredSize) {
        finalBitmap.display(imageView, url);
    }

    public void DisplayImage(String url, Context context, ImageView imageView, int requiredSize, int stubId, String type) {
        imageView.setImageResource(stubId);
        finalBitmap.display(imageView, url);
    }
}
