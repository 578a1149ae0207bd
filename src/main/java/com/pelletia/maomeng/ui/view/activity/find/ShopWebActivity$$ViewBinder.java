/*
 * Connects the shop web screen's views to the activity's fields and sends two views' clicks to the
 * activity. bind looks up each required view by id from the source and casts it into the matching
 * field. The close text and the share image also get a listener that forwards to target.click.
 * unbind clears the six fields so the target no longer holds the views.
 */
package com.pelletia.maomeng.ui.view.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ShopWebActivity$$ViewBinder<T extends ShopWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup. findRequiredView fails on a missing id, and its
        // message uses the quoted description to name the field.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.web_shop, "field 'web_shop'");
        target.web_shop = finder.castView(view, R.id.web_shop, "field 'web_shop'");
        view = finder.findRequiredView(source, R.id.text_shop_close, "field 'text_shop_close' and method 'click'");
        target.text_shop_close = finder.castView(view, R.id.text_shop_close, "field 'text_shop_close'");
        // The debouncing listener swallows rapid repeat taps, so a double tap does not close the
        // screen or open the share window twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
        view = finder.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'click'");
        target.img_share = finder.castView(view, R.id.img_share, "field 'img_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_web_content, "field 'rel_web_content'");
        target.rel_web_content = finder.castView(view, R.id.rel_web_content, "field 'rel_web_content'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views.
        target.toolbar = null;
        target.web_shop = null;
        target.text_shop_close = null;
        target.txt_title = null;
        target.img_share = null;
        target.rel_web_content = null;
    }
}
