/*
 * Binds four required views of a DiggStarActivity into its fields by id for ButterKnife: the
 * toolbar, the list, the empty-state container and the empty-state text. unbind sets the same four
 * fields back to null. No click listeners are attached here.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class DiggStarActivity$$ViewBinder<T extends DiggStarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails the bind if its id is missing from the inflated layout, so
        // all four ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
        target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.recycler_view = null;
        target.rlNodata = null;
        target.tv_nodata = null;
    }
}
