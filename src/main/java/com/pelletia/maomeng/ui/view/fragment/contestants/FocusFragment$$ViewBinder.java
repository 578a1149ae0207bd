/*
 * Binds a FocusFragment's tab field to the view with id tab_title and its viewPager field to
 * pager_focus; both views are required.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab_title, "field 'tab'");
    view = finder.findRequiredView(source, R.id.pager_focus, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager_focus, "field 'viewPager'");
  }

  /**
   * Releases both view references so the fragment no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tab = null;
    target.viewPager = null;
  }
}
