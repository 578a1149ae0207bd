/*
 * Binds five views of a RenzhengActicity and sends clicks on rel_renzheng and fanhui to its
 * onclick method. Each of the five ids is required and cast to its field's type. unbind nulls all
 * five fields.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class RenzhengActicity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.RenzhengActicity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_state, "field 'txt_state'");
        target.txt_state = finder.castView(view, R.id.txt_state, "field 'txt_state'");
        // The view is looked up once and used both for the field and for the click listener set
        // just below.
        view = finder.findRequiredView(source, R.id.rel_renzheng, "field 'rel_renzheng' and method 'onclick'");
        target.rel_renzheng = finder.castView(view, R.id.rel_renzheng, "field 'rel_renzheng'");
        // DebouncingOnClickListener drops a click that follows another before the main thread
        // re-enables clicks, so a fast double tap reaches onclick once. Both clickable views share
        // onclick, which switches on the view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onclick(clickedView);
            }
        });
        // Same wiring as rel_renzheng: the field, then a debounced click listener into the same
        // onclick method.
        view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onclick'");
        target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onclick(clickedView);
            }
        });
        // icon_zhankai and toolbar are bound as fields only, with no click handling.
        view = finder.findRequiredView(source, R.id.icon_zhankai, "field 'icon_zhankai'");
        target.icon_zhankai = finder.castView(view, R.id.icon_zhankai, "field 'icon_zhankai'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }
    /**
     * Clears the fields only. The click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.txt_state = null;
        target.rel_renzheng = null;
        target.fanhui = null;
        target.icon_zhankai = null;
        target.toolbar = null;
    }
}
