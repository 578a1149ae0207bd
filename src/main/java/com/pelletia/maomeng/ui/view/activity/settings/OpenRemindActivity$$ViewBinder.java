/*
 * Connects the five views of OpenRemindActivity's layout to its fields; bind finds each required
 * view by id, casts it and stores it, and sets no listeners, while unbind sets all five fields
 * back to null.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class OpenRemindActivity$$ViewBinder<T extends OpenRemindActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names the field mTurRV, not the id recycler_view, so a missing-view error
    // refers to the field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'");
    target.rl_nodata = finder.castView(view, R.id.rl_nodata, "field 'rl_nodata'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_nodata, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  public void unbind(T target) {
    target.toolbar = null;
    target.mTurRV = null;
    target.rl_nodata = null;
    target.tvNoData = null;
    target.title = null;
  }
}
