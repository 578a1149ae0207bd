/*
 * Copies the recycler and toolbar views from the layout into SelectAllClubActivity's bound fields
 * on bind, and clears those fields again on unbind.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class SelectAllClubActivity$$ViewBinder<T extends SelectAllClubActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
    target.toolbar = null;
  }
}
