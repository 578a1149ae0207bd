/*
 * Binds the wealth screen's toolbar, two tab title views and content frame into the activity, and
 * routes taps on both title views to the activity's click method. Each view is looked up as
 * required and cast to its field type. Each title view is looked up once and used for both its
 * field and its listener. unbind clears the four fields but leaves the listeners on the views.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class MyWealthActivity$$ViewBinder<T extends MyWealthActivity> implements ButterKnife.ViewBinder<T>{
    public MyWealthActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'");
        // The description names both the field and the click method, because a missing view would
        // break both.
        View view = (View)finder.findRequiredView(source, R.id.text_title_mmcoin, "field \'text_title_mmcoin\' and method \'click\'");
        target.text_title_mmcoin = (TextView)finder.castView(view, R.id.text_title_mmcoin, "field \'text_title_mmcoin\'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not replace
        // the fragment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The same local view variable is reused for the second tab. Its taps also go to click,
        // which tells the tabs apart by id.
        view = (View)finder.findRequiredView(source, R.id.text_title_goldcoin, "field \'text_title_goldcoin\' and method \'click\'");
        target.text_title_goldcoin = (TextView)finder.castView(view, R.id.text_title_goldcoin, "field \'text_title_goldcoin\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.frame_wealth_content = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.frame_wealth_content, "field \'frame_wealth_content\'"), R.id.frame_wealth_content, "field \'frame_wealth_content\'");
    }

    public void unbind(T target) {
        target.toolbar = null;
        target.text_title_mmcoin = null;
        target.text_title_goldcoin = null;
        target.frame_wealth_content = null;
    }
}
