/*
 * Binds the recycler_view and toolbar views of an OtherFansActivity into its mTurRV and toolbar
 * fields, casting each to the field's type. unbind sets both fields back to null so the activity
 * stops holding the views.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class OtherFansActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.OtherFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the bound layout, so the layout must
        // contain both ids.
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
