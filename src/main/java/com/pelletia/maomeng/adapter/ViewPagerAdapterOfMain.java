/*
 * Adds no behavior of its own; the constructor passes the context and the page views unchanged to
 * GuidePageAdapter.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The home tab's banner pages.
 */
public class ViewPagerAdapterOfMain extends GuidePageAdapter {
    public ViewPagerAdapterOfMain(Context context, List<? extends View> views) {
        super(context, views);
    }
}
