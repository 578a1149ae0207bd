/*
 * Binds NewsFragment's four view fields with ButterKnife. bind looks up the list, the no-data
 * container, its scroll view and its text view by id in the source and casts each into the
 * matching target field. unbind sets the same four fields back to null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class NewsFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout passed as source must contain all four ids.
    view = finder.findRequiredView(source, R.id.trv, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.trv, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.scroll_nodata, "field 'scroll_nodata'");
    target.scroll_nodata = finder.castView(view, R.id.scroll_nodata, "field 'scroll_nodata'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
    target.rlNodata = null;
    target.scroll_nodata = null;
    target.tv_nodata = null;
  }
}
