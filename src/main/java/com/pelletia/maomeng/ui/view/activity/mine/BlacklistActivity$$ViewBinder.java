/*
 * ButterKnife binder for BlacklistActivity. bind looks up each view by id in the source, casts it
 * into the matching field of the target and attaches click listeners, and unbind clears the same
 * fields. Seven views get both a field and a listener, two (fanhui and text_chat) get only a
 * listener, and every listener forwards the tapped view to target.click. The type parameter lets a
 * subclass of BlacklistActivity reuse this binder. The fields hold views only between bind and
 * unbind.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * Binds BlacklistActivity's @Bind fields and sends the clicks its click(View) switch handles to
 * that method.
 */
public class BlacklistActivity$$ViewBinder<T extends BlacklistActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder resolves every id against source, and the results are written into target.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener receives the tapped view as its own
        // parameter, so reusing this variable never changes what click sees.
        View view;
        // findRequiredView throws when the id is absent, using the description string in its
        // message. A view missing from the layout therefore fails the whole bind here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.backdrop, "field 'backdrop'");
        // castView converts to the field's declared type and fails with the same description if
        // the layout holds a view of another class.
        target.backdrop = finder.castView(view, R.id.backdrop, "field 'backdrop'");
        // The description names both the field and the click method, so a missing view reports
        // both uses.
        view = finder.findRequiredView(source, R.id.icon_more, "field 'icon_more' and method 'click'");
        target.icon_more = finder.castView(view, R.id.icon_more, "field 'icon_more'");
        // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
        // run the current one. The flag is shared by all its instances, so quick taps on two of
        // these buttons yield one click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // click receives the tapped view itself, so it can only tell these buttons apart
                // by p0's id.
                target.click(p0);
            }
        });
        // Same order as icon_more: the field is assigned first, then the listener goes on the same
        // view.
        view = finder.findRequiredView(source, R.id.img_animation, "field 'img_animation' and method 'click'");
        target.img_animation = finder.castView(view, R.id.img_animation, "field 'img_animation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // img_biaoshi through text_exp are field-only: each is looked up, cast and stored, with no
        // listener.
        view = finder.findRequiredView(source, R.id.img_biaoshi, "field 'img_biaoshi'");
        target.img_biaoshi = finder.castView(view, R.id.img_biaoshi, "field 'img_biaoshi'");
        view = finder.findRequiredView(source, R.id.img_designation, "field 'img_designation'");
        target.img_designation = finder.castView(view, R.id.img_designation, "field 'img_designation'");
        view = finder.findRequiredView(source, R.id.iv_big_head, "field 'iv_big_head'");
        target.iv_big_head = finder.castView(view, R.id.iv_big_head, "field 'iv_big_head'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
        target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view, R.id.line, "field 'line'");
        view = finder.findRequiredView(source, R.id.ll_focus_chat, "field 'll_focus_chat'");
        target.ll_focus_chat = finder.castView(view, R.id.ll_focus_chat, "field 'll_focus_chat'");
        view = finder.findRequiredView(source, R.id.mVP, "field 'mVP'");
        target.mVP = finder.castView(view, R.id.mVP, "field 'mVP'");
        view = finder.findRequiredView(source, R.id.pro_xp_progress, "field 'pro_xp_progress'");
        target.pro_xp_progress = finder.castView(view, R.id.pro_xp_progress, "field 'pro_xp_progress'");
        view = finder.findRequiredView(source, R.id.rel_black_title, "field 'rel_black_title'");
        target.rel_black_title = finder.castView(view, R.id.rel_black_title, "field 'rel_black_title'");
        view = finder.findRequiredView(source, R.id.rel_level, "field 'rel_level'");
        target.rel_level = finder.castView(view, R.id.rel_level, "field 'rel_level'");
        view = finder.findRequiredView(source, R.id.rlayout_common_info, "field 'rlayout_common_info'");
        target.rlayout_common_info = finder.castView(view, R.id.rlayout_common_info, "field 'rlayout_common_info'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.text_exp, "field 'text_exp'");
        target.text_exp = finder.castView(view, R.id.text_exp, "field 'text_exp'");
        // text_focus and text_how_uplevel are both field and click, wired the same way as
        // icon_more.
        view = finder.findRequiredView(source, R.id.text_focus, "field 'text_focus' and method 'click'");
        target.text_focus = finder.castView(view, R.id.text_focus, "field 'text_focus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_how_uplevel, "field 'text_how_uplevel' and method 'click'");
        target.text_how_uplevel = finder.castView(view, R.id.text_how_uplevel, "field 'text_how_uplevel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_nextlevel, "field 'text_nextlevel'");
        target.text_nextlevel = finder.castView(view, R.id.text_nextlevel, "field 'text_nextlevel'");
        view = finder.findRequiredView(source, R.id.text_nowlevel, "field 'text_nowlevel'");
        target.text_nowlevel = finder.castView(view, R.id.text_nowlevel, "field 'text_nowlevel'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_anchor_maolang, "field 'tv_anchor_maolang'");
        target.tv_anchor_maolang = finder.castView(view, R.id.tv_anchor_maolang, "field 'tv_anchor_maolang'");
        // tv_fans and tv_fouces each send taps to the same click method as the views above.
        view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans' and method 'click'");
        target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fouces, "field 'tv_fouces' and method 'click'");
        target.tv_fouces = finder.castView(view, R.id.tv_fouces, "field 'tv_fouces'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
        target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
        target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
        view = finder.findRequiredView(source, R.id.tv_university, "field 'tv_university'");
        target.tv_university = finder.castView(view, R.id.tv_university, "field 'tv_university'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
        target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
        view = finder.findRequiredView(source, R.id.txt_goroom, "field 'txt_goroom' and method 'click'");
        target.txt_goroom = finder.castView(view, R.id.txt_goroom, "field 'txt_goroom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // txt_refuel is bound as a field only, unlike txt_goroom, so this binder gives it no tap
        // handling.
        view = finder.findRequiredView(source, R.id.txt_refuel, "field 'txt_refuel'");
        target.txt_refuel = finder.castView(view, R.id.txt_refuel, "field 'txt_refuel'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.view_line = finder.castView(view, R.id.view_line, "field 'view_line'");
        // fanhui has no field. The view is looked up only to attach the listener, and it must
        // still exist in the layout.
        view = finder.findRequiredView(source, R.id.fanhui, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // text_chat is handled like fanhui: it is required in the layout, has no field and only
        // gets a click listener.
        view = finder.findRequiredView(source, R.id.text_chat, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears exactly the 31 fields set in bind, so the activity drops its view references. The
     * listeners stay on the views, and fanhui and text_chat had no fields to clear.
     */
    @Override
    public void unbind(T target) {
        target.backdrop = null;
        target.icon_more = null;
        target.img_animation = null;
        target.img_biaoshi = null;
        target.img_designation = null;
        target.iv_big_head = null;
        target.iv_sex = null;
        target.line = null;
        target.ll_focus_chat = null;
        target.mVP = null;
        target.pro_xp_progress = null;
        target.rel_black_title = null;
        target.rel_level = null;
        target.rlayout_common_info = null;
        target.tab = null;
        target.text_exp = null;
        target.text_focus = null;
        target.text_how_uplevel = null;
        target.text_nextlevel = null;
        target.text_nowlevel = null;
        target.toolbar = null;
        target.tv_anchor_maolang = null;
        target.tv_fans = null;
        target.tv_fouces = null;
        target.tv_id = null;
        target.tv_level = null;
        target.tv_university = null;
        target.tv_username = null;
        target.txt_goroom = null;
        target.txt_refuel = null;
        target.view_line = null;
    }
}
