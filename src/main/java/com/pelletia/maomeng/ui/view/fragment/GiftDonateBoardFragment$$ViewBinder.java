/*
 * ButterKnife binder for GiftDonateBoardFragment. bind finds the total label, the list, the
 * empty-state container and its text by id and stores them in the fragment's fields, failing if
 * any id is absent. unbind sets all four back to null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class GiftDonateBoardFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.GiftDonateBoardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'tvGift'");
    target.tvGift = finder.castView(view, R.id.tv_gift, "field 'tvGift'");
    // This list is looked up under the id recycler, not recycler_view as in the friends screens.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_nodata, "field 'rlNoData'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_nodata, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.tvGift = null;
    target.mTurRV = null;
    target.rlNoData = null;
    target.tvNoData = null;
  }
}
