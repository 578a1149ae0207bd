/*
 * Wires the three views FocusActivity marks with @Bind. bind looks up each id in the source
 * through the finder and casts the view into the matching target field. unbind sets those same
 * fields back to null.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class FocusActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.contestants.FocusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is missing from the inflated layout, and
    // its error names the quoted field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab_title, "field 'tab'");
    view = finder.findRequiredView(source, R.id.pager_focus, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager_focus, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tab = null;
    target.pager = null;
  }
}
