/*
 * Copies the four views that ShowInterestMoreActivity marks with @Bind from the inflated layout
 * into its fields, and clears them again. bind looks up each id through ButterKnife's Finder,
 * which throws when a required view is missing, then casts the view to the field's type; the
 * quoted field name goes into that error message. unbind sets the same four fields to null so the
 * activity stops holding the views.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class ShowInterestMoreActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.ShowInterestMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.mTurRV = (TurRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_interest, "field 'mTurRV'"), R.id.recycler_interest, "field 'mTurRV'");
    target.rlNodata = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.mTurRV = null;
    target.rlNodata = null;
  }
}
