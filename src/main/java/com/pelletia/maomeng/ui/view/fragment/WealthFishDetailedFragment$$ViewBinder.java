/*
 * Finds the view with id recy_catfood_detail in the given source, casts it to RefreshRecyclerView
 * and stores it in the fragment's field. unbind sets that field back to null so the fragment no
 * longer holds the view.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

public class WealthFishDetailedFragment$$ViewBinder<T extends WealthFishDetailedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recy_catfood_detail, "field 'recy_catfood_detail'");
    target.recy_catfood_detail = (RefreshRecyclerView) finder.castView(view, R.id.recy_catfood_detail, "field 'recy_catfood_detail'");
  }

  public void unbind(T target) {
    target.recy_catfood_detail = null;
  }
}
