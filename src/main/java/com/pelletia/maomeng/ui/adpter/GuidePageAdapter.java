/*
 * Pages a ViewPager over a fixed list of ready-made views: each position shows
 * pageViews.get(position), which is attached to the container when the pager asks for it and
 * removed when the pager drops it.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 礼物面板等的分页适配器：每页一个现成的 View
 * （tabImg 为每页 tab 的图标，调用方在 setupWithViewPager 后自己设到各 tab 上）
 */
public class GuidePageAdapter extends PagerAdapter {
    private Context context;
    private List<View> pageViews;
    private List<Integer> tabImg;

    public GuidePageAdapter(Context context, List<View> pageViews) {
        this(context, pageViews, null);
    }

    public GuidePageAdapter(Context context, List<View> pageViews, List<Integer> tabImg) {
        this.context = context;
        this.pageViews = pageViews;
        this.tabImg = tabImg;
    }

    @Override
    public int getCount() {
        // A null page list yields no pages instead of throwing.
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // A view can have only one parent, so it is detached from wherever it still sits; this
        // lets the same view be added again instead of addView throwing.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every current page, so
        // changes to pageViews take effect.
        return POSITION_NONE;
    }
}
