/*
 * Binds WxShareActivity's toolbar and friend list by id through ButterKnife's Finder. The Finder
 * throws, naming the field, when a required view is absent, and casts each view to its field's
 * type. unbind nulls both fields so the activity no longer holds the views.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class WxShareActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.WxShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.turRecyclerView = (TurRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.friend_recycleview, "field 'turRecyclerView'"), R.id.friend_recycleview, "field 'turRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.turRecyclerView = null;
  }
}
