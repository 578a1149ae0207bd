/*
 * Looks up the three views the rank fragment needs, by id in the given source, and assigns them to
 * its fields. unbind nulls the same fields so the fragment keeps no view references afterwards.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelletia.maomeng.R;

public class CatFoodRankFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.CatFoodRankFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for each id, so the message string names the field when a required
    // view is absent from the layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'");
    target.rl_nodata = finder.castView(view, R.id.rl_nodata, "field 'rl_nodata'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_nodata, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
    target.rl_nodata = null;
    target.tvNoData = null;
  }
}
