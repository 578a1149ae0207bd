/*
 * Binds the follow list screen's recycler view and toolbar. bind finds each required view by id
 * and casts it into the target's field, and unbind sets both fields to null.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class FocusActivity$$ViewBinder<T extends FocusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.mTurRV = null;
    target.toolbar = null;
  }
}
