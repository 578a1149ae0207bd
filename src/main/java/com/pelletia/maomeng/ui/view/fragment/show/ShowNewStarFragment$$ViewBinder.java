/*
 * Copies the recycler and no-data views from the layout into the fragment's fields by id, and
 * fails if either is missing. unbind sets both fields back to null.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class ShowNewStarFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.show.ShowNewStarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(final T target) {
    target.mTurRV = null;
    target.rlNodata = null;
  }
}
