/*
 * Looks up the required banner image view in the source by its resource id and casts it into the
 * target's field. unbind clears that field so the target releases the view.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class BannerActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.BannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_banenr, "field 'iv_banenr'");
    target.iv_banenr = finder.castView(view, R.id.iv_banenr, "field 'iv_banenr'");
  }

  @Override
  public void unbind(T target) {
    target.iv_banenr = null;
  }
}
