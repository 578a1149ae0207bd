/*
 * Connects the four view fields of a WebFragment to views in the layout source. bind looks up each
 * id as a required view, which fails if the layout lacks it, and casts it to the field's type.
 * unbind sets the same four fields back to null. Any fragment code that reads these fields must
 * run after bind and before unbind.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        t.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.web_shop, "field 'web_shop'");
        t.web_shop = (WebView) finder.castView(view, R.id.web_shop, "field 'web_shop'");
        view = (View) finder.findRequiredView(source, R.id.text_shop_close, "field 'text_shop_close'");
        t.text_shop_close = (TextView) finder.castView(view, R.id.text_shop_close, "field 'text_shop_close'");
        view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        t.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
    }

    public void unbind(T t) {
        t.toolbar = null;
        t.web_shop = null;
        t.text_shop_close = null;
        t.txt_title = null;
    }
}
