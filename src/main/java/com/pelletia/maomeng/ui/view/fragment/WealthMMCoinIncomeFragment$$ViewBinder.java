/*
 * Copies the income list view from the layout into recy_mmcoin_income on bind, failing with the
 * quoted field name if the id is missing. unbind clears the field so no view of an old layout
 * stays referenced.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

public class WealthMMCoinIncomeFragment$$ViewBinder<T extends WealthMMCoinIncomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recy_mmcoin_income = (RefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_mmcoin_income,
                "field 'recy_mmcoin_income'"), R.id.recy_mmcoin_income, "field 'recy_mmcoin_income'");
    }

    public void unbind(T target) {
        target.recy_mmcoin_income = null;
    }
}
