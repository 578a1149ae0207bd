/*
 * Binds MyOrderFragment's two view fields through ButterKnife. bind looks up each required view by
 * id in the source and casts it into the matching target field, and unbind sets both fields back
 * to null so the target no longer holds the views.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class MyOrderFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_interest, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_interest, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
    target.rlNoData = null;
  }
}
