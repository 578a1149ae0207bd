/*
 * Binds the eleven views of the vertical image detail screen into the activity's fields, and
 * clears them again. bind looks up each id in source through the finder. The finder fails with the
 * quoted field name if a view is absent. castView then checks the view against the field's type
 * before it is assigned. unbind sets the same eleven fields to null, so it must run only after the
 * screen has finished with its views.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.recyclerviewpage.RecyclerViewPager;

public class ImageVerticalDetailActivity$$ViewBinder<T extends ImageVerticalDetailActivity> implements ButterKnife.ViewBinder<T>{
    public ImageVerticalDetailActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerViewPager)finder.castView((View)finder.findRequiredView(source, R.id.list, "field \'mRecyclerView\'"), R.id.list, "field \'mRecyclerView\'");
        target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'");
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field \'title\'"), R.id.title, "field \'title\'");
        target.rel_img_tip = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rel_img_tip, "field \'rel_img_tip\'"), R.id.rel_img_tip, "field \'rel_img_tip\'");
        target.rlayout_zan = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlayout_zan, "field \'rlayout_zan\'"), R.id.rlayout_zan, "field \'rlayout_zan\'");
        target.iv_zan = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_zan, "field \'iv_zan\'"), R.id.iv_zan, "field \'iv_zan\'");
        target.tv_zan = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_zan, "field \'tv_zan\'"), R.id.tv_zan, "field \'tv_zan\'");
        target.rlayout_comment = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlayout_comment, "field \'rlayout_comment\'"), R.id.rlayout_comment, "field \'rlayout_comment\'");
        target.iv_comment = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_comment, "field \'iv_comment\'"), R.id.iv_comment, "field \'iv_comment\'");
        target.tv_comment = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_comment, "field \'tv_comment\'"), R.id.tv_comment, "field \'tv_comment\'");
        target.txt_report = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_report, "field \'txt_report\'"), R.id.txt_report, "field \'txt_report\'");
    }

    /**
     * Clearing these references means the activity no longer holds its view tree. Any later use of
     * these fields throws a NullPointerException.
     */
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.toolbar = null;
        target.title = null;
        target.rel_img_tip = null;
        target.rlayout_zan = null;
        target.iv_zan = null;
        target.tv_zan = null;
        target.rlayout_comment = null;
        target.iv_comment = null;
        target.tv_comment = null;
        target.txt_report = null;
    }
}
