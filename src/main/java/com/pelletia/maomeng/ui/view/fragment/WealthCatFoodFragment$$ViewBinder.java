/*
 * Wires the four views of the cat-food wealth screen to their fields and connects the get button
 * to click(); unbind sets each of the four fields back to null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class WealthCatFoodFragment$$ViewBinder<T extends WealthCatFoodFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the id is absent, with the quoted description in the message. The
        // binder assigns the fields directly, so they must not be private in the fragment.
        view = (View) finder.findRequiredView(source, R.id.tab_title, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab_title, "field 'tab'");

        view = (View) finder.findRequiredView(source, R.id.catfood_viewpager, "field 'mVP'");
        target.mVP = finder.castView(view, R.id.catfood_viewpager, "field 'mVP'");

        view = (View) finder.findRequiredView(source, R.id.text_catfood_num, "field 'text_catfood_num'");
        target.text_catfood_num = finder.castView(view, R.id.text_catfood_num, "field 'text_catfood_num'");

        view = (View) finder.findRequiredView(source, R.id.btn_get_catfood, "field 'btn_get_catfood' and method 'click'");
        target.btn_get_catfood = finder.castView(view, R.id.btn_get_catfood, "field 'btn_get_catfood'");
        // DebouncingOnClickListener ignores taps that arrive together, so a quick double tap calls
        // click() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target is declared final so this inner listener can use it; clickedView is the
                // button, and its id is what click() switches on.
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tab = null;
        target.mVP = null;
        target.text_catfood_num = null;
        target.btn_get_catfood = null;
    }
}
