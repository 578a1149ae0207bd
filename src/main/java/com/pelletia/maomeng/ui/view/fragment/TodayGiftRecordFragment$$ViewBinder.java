/*
 * Wires the gift-record fragment's views into its fields. bind looks up each required view by id
 * in source, casts it to the field's type and assigns it. unbind sets the same four fields back to
 * null so the fragment stops holding them.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class TodayGiftRecordFragment$$ViewBinder<T extends TodayGiftRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source. The description argument only
    // labels the field in that error's message.
    view = finder.findRequiredView(source, R.id.recycler, "");
    target.mTurRV = finder.castView(view, R.id.recycler, "");
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'tvGift'");
    target.tvGift = finder.castView(view, R.id.tv_gift, "field 'tvGift'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_nodata, "field 'rlNoData'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_nodata, "field 'tvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
    target.tvGift = null;
    target.rlNoData = null;
    target.tvNoData = null;
  }
}
