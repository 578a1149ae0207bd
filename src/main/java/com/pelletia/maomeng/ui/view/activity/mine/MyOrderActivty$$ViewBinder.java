/*
 * Binds the order screen's tab layout and pager into a MyOrderActivty, and sends clicks on the
 * back image through a debouncing listener to target.onClick. unbind clears only the two fields,
 * and the click listener stays on the view.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;

public class MyOrderActivty$$ViewBinder<T extends MyOrderActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ctb, "field 'tab'"), R.id.ctb, "field 'tab'");
    target.tab = (CommonTabLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mCustomViewPager'"), R.id.viewpager, "field 'mCustomViewPager'");
    target.mCustomViewPager = (CustomViewPager) view;
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    // A debouncing listener drops further clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.mCustomViewPager = null;
  }
}
