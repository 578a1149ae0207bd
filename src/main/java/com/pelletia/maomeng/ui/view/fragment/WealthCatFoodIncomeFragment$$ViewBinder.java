/*
 * Looks up the income list view by id when bound and stores it in the fragment's field, throwing
 * on a missing id or wrong type; unbind sets the field back to null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class WealthCatFoodIncomeFragment$$ViewBinder<T extends WealthCatFoodIncomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recy_catfood_income, "field 'recy_catfood_income'");
        target.recy_catfood_income = finder.castView(view, R.id.recy_catfood_income, "field 'recy_catfood_income'");
    }

    @Override
    public void unbind(T target) {
        target.recy_catfood_income = null;
    }
}
