/*
 * Wires HotClubsActivity's views once its layout is set: bind looks up the recycler view and the
 * toolbar into the activity's fields and puts a debounced click handler on the create-club button
 * that forwards to click, and unbind clears the two fields again.
 */
package com.pelletia.maomeng.ui.view.activity.find;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class HotClubsActivity$$ViewBinder<T extends HotClubsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = (TurRecyclerView) finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // No field keeps the create-club view, only its listener, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.create_club, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTurRV = null;
    target.toolbar = null;
  }
}
