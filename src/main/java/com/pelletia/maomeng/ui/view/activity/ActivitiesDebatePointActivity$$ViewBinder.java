/*
 * Binds the three views the debate-point screen uses. For each one, bind looks up the required
 * view in the source by its resource id, casts it and stores it in the target's field. unbind sets
 * the same three fields to null, so the target stops holding those views.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class ActivitiesDebatePointActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.ActivitiesDebatePointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prrv, "field 'prrv'");
    target.prrv = finder.castView(view, R.id.prrv, "field 'prrv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.prrv = null;
    target.toolbar = null;
    target.title = null;
  }
}
