/*
 * A page transformer that shrinks pages as they move away from the centre, from full size at
 * position 0 down to MIN_SCALE one page or more away.
 */
package com.pelletia.maomeng.ui.weidgt.GalleryViewPage;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.60f;



    @Override
    public void transformPage(View view, float position) {
        // Clamping to [-1, 1] keeps every page beyond one page away at exactly MIN_SCALE, never
        // smaller.
        if(position < -1){
            position = -1;
        }else if(position > 1){
            position = 1;
        }
        // tempScal is 1 minus the distance from the centre; for example, position -0.5 gives 0.5,
        // so the scale is 0.6 + 0.5 * 0.4 = 0.8.
        float tempScal = position < 0 ? 1 + position : 1 - position;
        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        final float scaleValue = MIN_SCALE + tempScal * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            view.getParent().requestLayout();
        }
    }
}
