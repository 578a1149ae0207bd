/*
 * Connects the list, the empty-state layout and its text view of a WebVideoFragment to views in
 * the layout source. bind finds each id as a required view, which fails when the layout lacks it,
 * and casts it to the field's type. unbind nulls the same three fields. The fragment's setup in
 * onViewCreated relies on bind having run first.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class WebVideoFragment$$ViewBinder<T extends WebVideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recy_yc_video, "field 'recy_yc_video'");
        t.recy_yc_video = (TurRecyclerView) finder.castView(view, R.id.recy_yc_video, "field 'recy_yc_video'");

        view = (View) finder.findRequiredView(source, R.id.rt_nodingyue, "field 'rt_nodingyue'");
        t.rt_nodingyue = (RelativeLayout) finder.castView(view, R.id.rt_nodingyue, "field 'rt_nodingyue'");

        view = (View) finder.findRequiredView(source, R.id.text_nodata, "field 'text_nodata'");
        t.text_nodata = (TextView) finder.castView(view, R.id.text_nodata, "field 'text_nodata'");
    }

    public void unbind(T t) {
        t.recy_yc_video = null;
        t.rt_nodingyue = null;
        t.text_nodata = null;
    }
}
