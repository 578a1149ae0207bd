/*
 * Binds the guide screen's pager and skip label into the activity and forwards skip taps to its
 * click method. unbind clears both fields but leaves the listener on the skip view.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    // One lookup feeds both the field and the click listener, so the skip view must exist for
    // either to work.
    view = finder.findRequiredView(source, R.id.text_guide_skip, "field 'text_guide_skip' and method 'click'");
    target.text_guide_skip = finder.castView(view, R.id.text_guide_skip, "field 'text_guide_skip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  public void unbind(T target) {
    target.mViewPager = null;
    target.text_guide_skip = null;
  }
}
