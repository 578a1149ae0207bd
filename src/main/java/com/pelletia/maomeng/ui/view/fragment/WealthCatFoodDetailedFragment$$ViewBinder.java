/*
 * Fills the fragment's RecyclerView field from the view tree on bind and clears it on unbind;
 * findRequiredView and castView throw an exception if the id is absent or the view has another
 * type.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class WealthCatFoodDetailedFragment$$ViewBinder<T extends WealthCatFoodDetailedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recy_catfood_detail, "field 'recy_catfood_detail'");
        target.recy_catfood_detail = finder.castView(view, R.id.recy_catfood_detail, "field 'recy_catfood_detail'");
    }

    @Override
    public void unbind(T target) {
        target.recy_catfood_detail = null;
    }
}
