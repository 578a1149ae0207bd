/*
 * Binds GuideFragment's indicator, pager and skip-text fields from the views with those ids in the
 * given source, sends skip clicks to the fragment's click method, and clears the three fields
 * again on unbind.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.CustomIndicator;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.text_guide_skip, "field 'text_guide_skip' and method 'click'");
    target.text_guide_skip = finder.castView(view, R.id.text_guide_skip, "field 'text_guide_skip'");
    // The debouncing listener drops clicks that come in quick succession, so a double tap reaches
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these are null the fragment holds no view references, so bind must run again before any
    // of them is touched.
    target.mIndicator = null;
    target.mViewPager = null;
    target.text_guide_skip = null;
  }
}
