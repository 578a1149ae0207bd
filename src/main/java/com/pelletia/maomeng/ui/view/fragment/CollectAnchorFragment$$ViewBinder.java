/*
 * Links CollectAnchorFragment's mTurRV field to the recycler_view view, cast to its declared type,
 * and clears the field on unbind.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class CollectAnchorFragment$$ViewBinder<T extends CollectAnchorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
  }
}
