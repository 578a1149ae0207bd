/*
 * Binds MineFragment's layout views to its fields and sends taps on twelve views to its single
 * click(View) handler. bind looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's type and stores it on the target. Views that also take a tap get a listener
 * that calls target.click. unbind nulls the 23 view fields that bind set, so the fragment stops
 * holding on to views from a layout that is gone. The ids and field names here must match the
 * @Bind fields and @OnClick ids in MineFragment, because this class assigns those fields by name.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.CircleImageView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

/**
 * T is bounded by MineFragment, so the same binder fills the fields of MineFragment or of any
 * subclass of it.
 */
public class MineFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that carries the description string if the id is
        // not in source, so a layout without one of these ids breaks the binding at once rather
        // than leaving a null field.
        View view = (View) finder.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'click'");
        // castView checks the view against the field's type and reports the field name if the
        // class in the layout differs, for example if img_setting were not an ImageView.
        target.img_setting = (ImageView) finder.castView(view, R.id.img_setting, "field 'img_setting'");
        // DebouncingOnClickListener filters rapid repeat taps, so one burst of taps starts a screen
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped view is passed on unchanged, so MineFragment.click can tell which of
                // its twelve ids fired by checking view.getId().
                target.click(view);
            }
        });
        // Views that take no tap are found and cast in one expression and never get a listener.
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.img_head = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_head, "field 'img_head'"), R.id.img_head, "field 'img_head'");
        target.img_biaoshi = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_biaoshi, "field 'img_biaoshi'"), R.id.img_biaoshi, "field 'img_biaoshi'");
        target.icon_zhankai = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_zhankai, "field 'icon_zhankai'"), R.id.icon_zhankai, "field 'icon_zhankai'");
        target.txt_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'"), R.id.txt_name, "field 'txt_name'");
        target.txt_maomi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_maomi, "field 'txt_maomi'"), R.id.txt_maomi, "field 'txt_maomi'");
        target.tv_level = (LevelTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'"), R.id.tv_level, "field 'tv_level'");
        target.txt_school = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_school, "field 'txt_school'"), R.id.txt_school, "field 'txt_school'");
        // rlayout_info is both a field and a tap target, so the view is held in a local to attach
        // the listener after the cast.
        View view2 = (View) finder.findRequiredView(source, R.id.rlayout_info, "field 'rlayout_info' and method 'click'");
        target.rlayout_info = (RelativeLayout) finder.castView(view2, R.id.rlayout_info, "field 'rlayout_info'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.rlayout_focus, "field 'rlayout_focus' and method 'click'");
        target.rlayout_focus = (RelativeLayout) finder.castView(view3, R.id.rlayout_focus, "field 'rlayout_focus'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // txt_focus_num and txt_fans_num are display-only; the fragment writes the counts into
        // them from member info replies.
        target.txt_focus_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_focus_num, "field 'txt_focus_num'"), R.id.txt_focus_num, "field 'txt_focus_num'");
        View view4 = (View) finder.findRequiredView(source, R.id.rlayout_fans, "field 'rlayout_fans' and method 'click'");
        target.rlayout_fans = (RelativeLayout) finder.castView(view4, R.id.rlayout_fans, "field 'rlayout_fans'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        target.txt_fans_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_fans_num, "field 'txt_fans_num'"), R.id.txt_fans_num, "field 'txt_fans_num'");
        View view5 = (View) finder.findRequiredView(source, R.id.rel_signin, "field 'rel_signin' and method 'click'");
        target.rel_signin = (RelativeLayout) finder.castView(view5, R.id.rel_signin, "field 'rel_signin'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        View view6 = (View) finder.findRequiredView(source, R.id.rel_money, "field 'rel_money' and method 'click'");
        target.rel_money = (RelativeLayout) finder.castView(view6, R.id.rel_money, "field 'rel_money'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        View view7 = (View) finder.findRequiredView(source, R.id.rel_order, "field 'rel_order' and method 'click'");
        target.rel_order = (RelativeLayout) finder.castView(view7, R.id.rel_order, "field 'rel_order'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        View view8 = (View) finder.findRequiredView(source, R.id.rel_chongzhi, "field 'rel_chongzhi' and method 'click'");
        target.rel_chongzhi = (RelativeLayout) finder.castView(view8, R.id.rel_chongzhi, "field 'rel_chongzhi'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        View view9 = (View) finder.findRequiredView(source, R.id.rel_member, "field 'rel_member' and method 'click'");
        target.rel_member = (RelativeLayout) finder.castView(view9, R.id.rel_member, "field 'rel_member'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        View view10 = (View) finder.findRequiredView(source, R.id.rel_zhuanfish, "field 'rel_zhuanfish' and method 'click'");
        target.rel_zhuanfish = (RelativeLayout) finder.castView(view10, R.id.rel_zhuanfish, "field 'rel_zhuanfish'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        View view11 = (View) finder.findRequiredView(source, R.id.rel_renzheng, "field 'rel_renzheng' and method 'click'");
        target.rel_renzheng = (RelativeLayout) finder.castView(view11, R.id.rel_renzheng, "field 'rel_renzheng'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The message and sign-in red dots are bound here, but the wealth, order, VIP and invite
        // dots are static fields in the fragment that it looks up itself, because ButterKnife does
        // not bind static fields.
        target.hongdian_message = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hongdian_message, "field 'hongdian_message'"), R.id.hongdian_message, "field 'hongdian_message'");
        // After this, img_message is wired for taps only; the fragment keeps no field for it.
        target.hongdian_signin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hongdian_signin, "field 'hongdian_signin'"), R.id.hongdian_signin, "field 'hongdian_signin'");
        ((View) finder.findRequiredView(source, R.id.img_message, "method 'click'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.img_setting = null;
        target.mSwipeRefreshLayout = null;
        target.img_head = null;
        target.img_biaoshi = null;
        target.icon_zhankai = null;
        target.txt_name = null;
        target.txt_maomi = null;
        target.tv_level = null;
        target.txt_school = null;
        target.rlayout_info = null;
        target.rlayout_focus = null;
        target.txt_focus_num = null;
        target.rlayout_fans = null;
        target.txt_fans_num = null;
        target.rel_signin = null;
        target.rel_money = null;
        target.rel_order = null;
        target.rel_chongzhi = null;
        target.rel_member = null;
        target.rel_zhuanfish = null;
        target.rel_renzheng = null;
        target.hongdian_message = null;
        target.hongdian_signin = null;
    }
}
