package com.pelletia.maomeng.ui.view.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.b;

import com.pelletia.maomeng.R;

public class AnchorFoundRankActivity$$ViewBinder<T extends AnchorFoundRankActivity> implements b<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.mTurRV = finder.a((View) finder.a(source, R.id.mTurRV, "field 'mTurRV'"), R.id.mTurRV, "field 'mTurRV'");
        target.toolbar = finder.a((View) finder.a(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.txt_title = finder.a((View) finder.a(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
        target.rl_nodata = finder.a((View) finder.a(source, R.id.rl_nodata, "field 'rl_nodata'"), R.id.rl_nodata, "field 'rl_nodata'");
        target.tvNoData = finder.a((View) finder.a(source, R.id.tvNoData, "field 'tvNoData'"), R.id.tvNoData, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        // Clears all five bound views so the activity keeps no reference to them after unbind;
        // bind and unbind must list the same fields.
        target.mTurRV = null;
        target.toolbar = null;
        target.txt_title = null;
        target.rl_nodata = null;
        target.tvNoData = null;
    }
}
