/*
 * Looks up the list view and the toolbar in the source and assigns them to the activity's mTurRV
 * and toolbar fields. unbind sets both fields back to null.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class FocusClubActivity$$ViewBinder<T extends FocusClubActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The quoted field name only
    // labels the error that a failed lookup or cast reports.
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = (TurRecyclerView) finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
    target.toolbar = null;
  }
}
