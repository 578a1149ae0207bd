/*
 * Finds the required web view in the source by its resource id and casts it into the target's
 * wb_banner field. unbind sets that field back to null so the target releases the view.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class BannerWebViewActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.BannerWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_banner, "field 'wb_banner'");
    target.wb_banner = finder.castView(view, R.id.wb_banner, "field 'wb_banner'");
  }

  @Override
  public void unbind(T target) {
    target.wb_banner = null;
  }
}
