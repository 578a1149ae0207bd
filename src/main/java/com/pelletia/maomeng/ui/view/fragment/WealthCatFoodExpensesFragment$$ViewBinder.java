/*
 * Looks up the expense list view by id when bound and stores it in the fragment's field, throwing
 * if the id is missing or the view has the wrong type; unbind sets the field back to null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class WealthCatFoodExpensesFragment$$ViewBinder<T extends WealthCatFoodExpensesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recy_catfood_expense, "field 'recy_catfood_expense'");
        target.recy_catfood_expense = finder.castView(view, R.id.recy_catfood_expense, "field 'recy_catfood_expense'");
    }

    @Override
    public void unbind(T target) {
        target.recy_catfood_expense = null;
    }
}
