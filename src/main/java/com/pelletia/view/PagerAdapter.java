package com.pelletia.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter of VerticalViewPager: makes (instantiateItem) and removes (destroyItem) the page views.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem");
    }
}
