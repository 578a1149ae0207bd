/*
 * Binds GiftRecordActivity's tab layout and pager to the views ctb and pager_gift, and sends
 * clicks on img_back to the target's onClick through a debouncing listener. unbind nulls only the
 * two view fields; the click listener stays on the view.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;

public class GiftRecordActivity$$ViewBinder<T extends GiftRecordActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the layout has no such id, and
        // castView checks the view's type against the field.
        target.tab = ((CommonTabLayout)finder.castView((View) finder.findRequiredView(source, R.id.ctb, "field \'tab\'"),
            R.id.ctb, "field \'tab\'"));
        target.mCustomViewPager = ((CustomViewPager)finder.castView((View) finder.findRequiredView(source,
            R.id.pager_gift,
            "field \'mCustomViewPager\'"), R.id.pager_gift, "field \'mCustomViewPager\'"));
        ((View) finder.findRequiredView(source, R.id.img_back, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View view){target.onClick(view);}});
	}

    public void unbind(T target) {
        target.tab = null;
        target.mCustomViewPager = null;
    }
}
