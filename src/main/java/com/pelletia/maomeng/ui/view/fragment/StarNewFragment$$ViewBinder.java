/*
 * Wires the four views StarNewFragment marks with @Bind: bind finds each id in the source view,
 * casts it to the field's type and stores it in the target, and unbind sets the same four fields
 * back to null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class StarNewFragment$$ViewBinder<T extends StarNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for all four lookups; the string passed with each id
        // names the field in the error ButterKnife raises when a required view is absent or has
        // another type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.trv, "field 'mTurRV'");
        target.mTurRV = (TurRecyclerView) finder.castView(view, R.id.trv, "field 'mTurRV'");

        view = (View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = (RelativeLayout) finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");

        view = (View) finder.findRequiredView(source, R.id.scroll_nodata, "field 'scroll_nodata'");
        target.scroll_nodata = (NestedScrollView) finder.castView(view, R.id.scroll_nodata, "field 'scroll_nodata'");

        view = (View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
        target.tv_nodata = (TextView) finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the old view tree once its views
        // go away.
        target.mTurRV = null;
        target.rlNodata = null;
        target.scroll_nodata = null;
        target.tv_nodata = null;
    }
}
