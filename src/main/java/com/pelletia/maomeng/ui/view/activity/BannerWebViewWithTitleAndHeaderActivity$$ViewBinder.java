/*
 * Looks up the web view, title text and toolbar in the given source by id and assigns them to the
 * activity's matching fields. Each lookup is required, so a layout missing any of the three ids
 * fails the bind.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class BannerWebViewWithTitleAndHeaderActivity$$ViewBinder<T extends BannerWebViewWithTitleAndHeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_banner, "field 'wb_banner'");
    target.wb_banner = finder.castView(view, R.id.wb_banner, "field 'wb_banner'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulls the same three fields that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.wb_banner = null;
    target.txt_title = null;
    target.toolbar = null;
  }
}
