/*
 * Copies the five views the wealth coin fragment uses out of its layout into its fields, and
 * clears them again. bind looks up each id in source, casts the view to the field's type and
 * assigns it; the quoted field names serve only the error raised when a view is missing or has
 * another type. unbind sets the same five fields back to null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class WealthMMCoinFragment$$ViewBinder<T extends WealthMMCoinFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tab = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'tab'"), R.id.tab_title,
                "field 'tab'");
        target.mVP = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.mmcoin_viewpager, "field 'mVP'"),
                R.id.mmcoin_viewpager, "field 'mVP'");
        target.text_mmcoin_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_mmcoin_num,
                "field 'text_mmcoin_num'"), R.id.text_mmcoin_num, "field 'text_mmcoin_num'");
        target.btn_exchange = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_exchange, "field 'btn_exchange'"),
                R.id.btn_exchange, "field 'btn_exchange'");
        target.img_wenhao = (Button) finder.castView((View) finder.findRequiredView(source, R.id.img_wenhao, "field 'img_wenhao'"),
                R.id.img_wenhao, "field 'img_wenhao'");
    }

    /**
     * Clears every field that bind set, so the fragment no longer holds views from a torn-down
     * layout.
     */
    public void unbind(T target) {
        target.tab = null;
        target.mVP = null;
        target.text_mmcoin_num = null;
        target.btn_exchange = null;
        target.img_wenhao = null;
    }
}
