/*
 * Looks up the toolbar and the recycler view by id in the source and casts them into
 * CatFoodGetActivity's fields; unbind sets both back to null. A missing id makes findRequiredView
 * fail with the quoted description.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import com.pelletia.maomeng.R;

public class CatFoodGetActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");

    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    view = finder.findRequiredView(source, R.id.recycler_catfood_get, "field 'recycler_catfood_get'");

    target.recycler_catfood_get = finder.castView(view, R.id.recycler_catfood_get, "field 'recycler_catfood_get'");

  }

  @Override public void unbind(T target) {

    target.toolbar = null;

    target.recycler_catfood_get = null;

  }
}
