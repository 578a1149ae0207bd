/*
 * Links AddressActivity's view fields to the inflated layout and wires its two tappable views to
 * the activity's click method. bind looks up each id in source through the Finder, casts it to the
 * field's type and stores it on the target. unbind clears the same seven fields so the activity no
 * longer holds the views. bind must run before the activity touches any of these fields.
 */
package com.pelletia.maomeng.ui.view.activity.live.shop;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, rather than leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
        view = (View) finder.findRequiredView(source, R.id.edt_realname, "field 'edt_realname'");
        target.edt_realname = (EditText) finder.castView(view, R.id.edt_realname, "field 'edt_realname'");
        view = (View) finder.findRequiredView(source, R.id.edt_mobile, "field 'edt_mobile'");
        target.edt_mobile = (EditText) finder.castView(view, R.id.edt_mobile, "field 'edt_mobile'");
        // This view is both stored in a field and given a click listener, so the description names
        // both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.txt_province_city, "field 'txt_province_city' and method 'click'");
        target.txt_province_city = (TextView) finder.castView(view, R.id.txt_province_city, "field 'txt_province_city'");
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // click() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.click(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.edt_address, "field 'edt_address'");
        target.edt_address = (EditText) finder.castView(view, R.id.edt_address, "field 'edt_address'");
        // The confirm button gets its own listener that also calls click, and click tells the two
        // views apart by view id.
        view = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'click'");
        target.btn_sure = (Button) finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so callers must not use these views after unbind.
        target.toolbar = null;
        target.txt_title = null;
        target.edt_realname = null;
        target.edt_mobile = null;
        target.txt_province_city = null;
        target.edt_address = null;
        target.btn_sure = null;
    }
}
