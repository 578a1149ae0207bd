/*
 * ButterKnife binder that finds the tab bar and chart views in the given source and stores them in
 * the activity's fields; unbind sets both fields back to null.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class ClubActivitesActivity$$ViewBinder<T extends ClubActivitesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the source has no view with this id, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.ctb, "field 'mCtb'");
    target.mCtb = finder.castView(view, R.id.ctb, "field 'mCtb'");
    view = finder.findRequiredView(source, R.id.anim_achart_view, "field 'anim_achart_view'");
    target.anim_achart_view = finder.castView(view, R.id.anim_achart_view, "field 'anim_achart_view'");
  }

  @Override
  public void unbind(T target) {
    target.mCtb = null;
    target.anim_achart_view = null;
  }
}
