/*
 * Looks up recycler_view and toolbar in an OtherFocusActivity's layout and stores them, cast, in
 * mTurRV and toolbar. unbind nulls both fields so the views are released.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class OtherFocusActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.OtherFocusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing, so any layout used with this activity
        // needs both ids.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
        target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }
    @Override
    public void unbind(T target) {
        target.mTurRV = null;
        target.toolbar = null;
    }
}
