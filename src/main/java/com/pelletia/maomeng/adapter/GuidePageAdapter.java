/*
 * The pages are the list's views themselves, in order. Each is added to the pager when requested
 * and removed when the pager drops it. The view itself is the page key, so isViewFromObject
 * compares by identity.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a fixed list of page views, one page per view.
 */
public class GuidePageAdapter extends PagerAdapter {
    protected final Context context;
    protected final List<? extends View> views;

    public GuidePageAdapter(Context context, List<? extends View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        // A view still attached to another parent would make addView throw, so it is detached
        // first.
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
