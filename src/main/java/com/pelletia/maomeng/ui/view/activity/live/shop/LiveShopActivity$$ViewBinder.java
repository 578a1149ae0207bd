/*
 * Connects LiveShopActivity's view fields to the views in its layout and wires its two pay buttons
 * to the activity's onClick. bind looks up each id in source through the finder, which fails when
 * a required id is missing, and then casts the view to the field's type. unbind clears the same
 * six fields, so the released activity keeps no references to its views.
 */
package com.pelletia.maomeng.ui.view.activity.live.shop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class LiveShopActivity$$ViewBinder<T extends LiveShopActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tvHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head_title, "field 'tvHeadTitle'"), R.id.tv_head_title, "field 'tvHeadTitle'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        // The view found here is reused below to attach the listener, so the field and the click
        // handler refer to the same view. The description string appears only in the error raised
        // when the id is absent.
        view = (View) finder.findRequiredView(source, R.id.tv_pay_anchor, "field 'tvPayAnchor' and method 'onClick'");
        target.tvPayAnchor = (TextView) finder.castView(view, R.id.tv_pay_anchor, "field 'tvPayAnchor'");
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not start
        // two order screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pay_myself, "field 'tvPayMyself' and method 'onClick'");
        target.tvPayMyself = (TextView) finder.castView(view, R.id.tv_pay_myself, "field 'tvPayMyself'");
        // Both pay buttons call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_goods, "field 'mRecyclerView'"), R.id.recycler_goods, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tvHeadTitle = null;
        target.tvPrice = null;
        target.tvPayAnchor = null;
        target.tvPayMyself = null;
        target.mRecyclerView = null;
    }
}
