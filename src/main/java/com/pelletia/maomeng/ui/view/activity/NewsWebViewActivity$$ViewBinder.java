/*
 * Binds NewsWebViewActivity's view fields to views found by resource id in the given source, then
 * clears them again. bind looks up each required view, casts it to the field's type and assigns
 * it. The share image also gets a debounced click listener that forwards to the activity's click
 * method. unbind sets the same nine fields back to null.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.tbsx5.X5WebView;

/**
 * The type bound lets one binder serve NewsWebViewActivity and any subclass of it.
 */
public class NewsWebViewActivity$$ViewBinder<T extends NewsWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The web view field is looked up under the web_filechooser id, not an id named after the
        // field. The description string only feeds ButterKnife's error message when the view is
        // missing or has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.web_filechooser, "field 'wb_banner'");
        target.wb_banner = (X5WebView) finder.castView(view, R.id.web_filechooser, "field 'wb_banner'");
        view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = (RelativeLayout) finder.castView(view, R.id.rootView, "field 'rootView'");
        view = (View) finder.findRequiredView(source, R.id.rlayout_comment_num, "field 'rlayout_comment_num'");
        target.rlayout_comment_num = (RelativeLayout) finder.castView(view, R.id.rlayout_comment_num, "field 'rlayout_comment_num'");
        view = (View) finder.findRequiredView(source, R.id.img_comment, "field 'img_comment'");
        target.img_comment = (ImageView) finder.castView(view, R.id.img_comment, "field 'img_comment'");
        view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
        target.btn_send = (Button) finder.castView(view, R.id.btn_send, "field 'btn_send'");
        view = (View) finder.findRequiredView(source, R.id.edt_comment_content, "field 'edt_comment_content'");
        target.edt_comment_content = (EditText) finder.castView(view, R.id.edt_comment_content, "field 'edt_comment_content'");
        // One lookup serves both the field and the click handler, so the description names both.
        view = (View) finder.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'click'");
        target.img_share = (ImageView) finder.castView(view, R.id.img_share, "field 'img_share'");
        // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
        // main thread, so a quick double tap gives one click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays on the view.
        target.wb_banner = null;
        target.txt_title = null;
        target.toolbar = null;
        target.rootView = null;
        target.rlayout_comment_num = null;
        target.img_comment = null;
        target.btn_send = null;
        target.edt_comment_content = null;
        target.img_share = null;
    }
}
