/*
 * Fills CityActivity's toolbar and recycler_view fields from the layout. bind finds each required
 * view by id through the Finder and casts it to the field's type, and unbind sets both fields back
 * to null.
 */
package com.pelletia.maomeng.ui.view.activity.live.shop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity holds no view references from this layout.
        target.toolbar = null;
        target.recycler_view = null;
    }
}
