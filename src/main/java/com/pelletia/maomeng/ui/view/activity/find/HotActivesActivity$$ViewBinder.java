/*
 * Binds the recycler view and toolbar of HotActivesActivity's layout into its fields through
 * required lookups that fail when a view is missing, and clears both in unbind.
 */
package com.pelletia.maomeng.ui.view.activity.find;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

// Generated code from Butter Knife. Do not modify!
public class HotActivesActivity$$ViewBinder<T extends HotActivesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'"), R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = (TurRecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  /**
   * Drops both view references so the activity keeps none after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTurRV = null;
    target.toolbar = null;
  }
}
