/*
 * Finds the toolbar and the RecyclerView with id listview in the source and stores them in
 * ChooseVipActivity's toolbar and listView fields. unbind clears both, and findRequiredView fails
 * if either id is missing.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import com.pelletia.maomeng.R;

public class ChooseVipActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.ChooseVipActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");

    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");

    target.listView = finder.castView(view, R.id.listview, "field 'listView'");

  }

  @Override public void unbind(T target) {

    target.toolbar = null;

    target.listView = null;

  }
}
