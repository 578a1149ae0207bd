/*
 * Adds no behavior of its own; the constructor passes the context and the guide page views
 * unchanged to GuidePageAdapter.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The first-run guide pages of WelcomeAc.
 */
public class WelcomeViewPagerAdapter extends GuidePageAdapter {
    public WelcomeViewPagerAdapter(Context context, List<? extends View> views) {
        super(context, views);
    }
}
