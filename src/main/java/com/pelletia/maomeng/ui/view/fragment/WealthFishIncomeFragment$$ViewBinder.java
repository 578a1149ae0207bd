/*
 * Finds the view with id recy_catfood_income in the given source, casts it to RefreshRecyclerView
 * and assigns it to the income fragment's field. unbind sets it to null so the view is released.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

public class WealthFishIncomeFragment$$ViewBinder<T extends WealthFishIncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recy_catfood_income, "field 'recy_catfood_income'");
    target.recy_catfood_income = (RefreshRecyclerView) finder.castView(view, R.id.recy_catfood_income, "field 'recy_catfood_income'");
  }

  public void unbind(T target) {
    target.recy_catfood_income = null;
  }
}
