/*
 * Binds the five view fields of AnchorFoundRankActivity to views in the given layout and later
 * releases them. bind looks up each id through the finder, which fails when a required view is
 * missing, and casts the view to the field's type. unbind sets the same fields back to null so the
 * screen no longer holds those views.
 */
package com.pelletia.maomeng.ui.view.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class AnchorFoundRankActivity$$ViewBinder<T extends AnchorFoundRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The quoted field name travels with each lookup so a failed lookup can say which field it
        // was filling.
        target.mTurRV = finder.castView((View) finder.findRequiredView(source, R.id.mTurRV, "field 'mTurRV'"), R.id.mTurRV, "field 'mTurRV'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.txt_title = finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
        target.rl_nodata = finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'"), R.id.rl_nodata, "field 'rl_nodata'");
        target.tvNoData = finder.castView((View) finder.findRequiredView(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        target.mTurRV = null;
        target.toolbar = null;
        target.txt_title = null;
        target.rl_nodata = null;
        target.tvNoData = null;
    }
}
