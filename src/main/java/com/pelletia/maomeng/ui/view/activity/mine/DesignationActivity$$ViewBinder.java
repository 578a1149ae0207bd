/*
 * Wires a DesignationActivity's views for ButterKnife. bind looks up the list and toolbar views by
 * id, casts them into the activity's fields, and sends taps on the submit view to the activity's
 * click method. unbind clears the two view fields.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class DesignationActivity$$ViewBinder<T extends DesignationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
        target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // findRequiredView fails the bind if the layout has no text_submit view. This view is not
        // stored in a field, so unbind leaves its listener in place.
        view = finder.findRequiredView(source, R.id.text_submit, "method 'click'");
        // The debouncing listener keeps taps that arrive together from each reaching click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTurRV = null;
        target.toolbar = null;
    }
}
