/*
 * Looks up four views by resource id in the source and casts each into the matching field of an
 * EnterWebFragment. The quoted description passed with each id names the field in the error
 * ButterKnife raises when a view is missing or has the wrong type. unbind clears the same fields
 * again.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class EnterWebFragment$$ViewBinder<T extends EnterWebFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field \'toolbar\'");
        view = (View)finder.findRequiredView(source, R.id.web_shop, "field \'web_shop\'");
        target.web_shop = (WebView) finder.castView(view, R.id.web_shop, "field \'web_shop\'");
        view = (View)finder.findRequiredView(source, R.id.text_shop_close, "field \'text_shop_close\'");
        target.text_shop_close = (TextView) finder.castView(view, R.id.text_shop_close, "field \'text_shop_close\'");
        view = (View)finder.findRequiredView(source, R.id.txt_title, "field \'txt_title\'");
        target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field \'txt_title\'");
    }

    /**
     * Nulls every field set in bind, so the fragment holds no view references once it is unbound.
     */
    public void unbind(T target) {
        target.toolbar = null;
        target.web_shop = null;
        target.text_shop_close = null;
        target.txt_title = null;
    }
}
