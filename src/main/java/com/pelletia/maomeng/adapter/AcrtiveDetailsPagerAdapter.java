/*
 * Uses GuidePageAdapter unchanged: the given views become the pages in list order.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * An activity's pictures, one page each.
 */
public class AcrtiveDetailsPagerAdapter extends GuidePageAdapter {
    public AcrtiveDetailsPagerAdapter(Context context, List<? extends View> views) {
        super(context, views);
    }
}
