/*
 * Connects the activity's layout to its fields and click handling. bind looks up each required
 * view by id, casts it to the field's declared type and stores it on the target. For the views
 * named in the activity's @OnClick list, it also attaches a listener that forwards taps to the
 * activity's single onClick switch. unbind clears every field that bind set. The activity calls
 * bind in onCreate before it touches any of these fields, so all later setup depends on this
 * running first.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * The type parameter is bounded by ApplyNewAnchorActivity, so a subclass of the activity can reuse
 * this binder. Each field it writes must stay non-private in the activity, because the binder
 * assigns it directly.
 */
public class ApplyNewAnchorActivity$$ViewBinder<T extends ApplyNewAnchorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each clickable view. The listener then goes onto the same object
        // that was just stored in the field.
        View view;
        // Every id listed in @OnClick gets a DebouncingOnClickListener that forwards to onClick and
        // filters rapid repeat taps. The onClick switch must handle each id wired here, and a view
        // that appears here but not in the switch does nothing.
        view = (View) finder.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
        // castView checks the found view against the field type. A layout that declares a
        // different widget for this id fails here with the field name, not later with a bare
        // ClassCastException.
        target.txtSubmit = (TextView) finder.castView(view, R.id.txt_submit, "field 'txtSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click binding are found and cast in one nested expression. They get no
        // listener, so a tap on them never reaches onClick.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.edtRealName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_real_name, "field 'edtRealName'"), R.id.edt_real_name, "field 'edtRealName'");
        // The split description string is plain concatenation. It yields the same message text as
        // the one-piece strings on the other lines.
        target.edtCardNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_card_number, "field 'edtCardNumber'"), R.id.edt_card_number, "field " + "'edtCardNumber'");
        target.txtPrompt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_prompt, "field 'txtPrompt'"), R.id.txt_prompt, "field 'txtPrompt'");
        target.txt_student_card = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_student_card, "field 'txt_student_card'"), R.id.txt_student_card,
                                                                                                                                        "field 'txt_student_card'");
        target.edt_mobile = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_mobile, "field 'edt_mobile'"), R.id.edt_mobile, "field 'edt_mobile'");
        target.rlayout_get_code = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlayout_get_code, "field 'rlayout_get_code'"), R.id.rlayout_get_code,
                                                                                                                                               "field " +
                                                                                                                                               "'rlayout_get_code'");
        // This id is declared as a Button in the field. The activity's countdown timer is bound to
        // this same field after bind returns, so the field must be set before setTimerButton runs.
        view = (View) finder.findRequiredView(source, R.id.txt_get_code, "field 'txt_get_code' and method 'onClick'");
        target.txt_get_code = (Button) finder.castView(view, R.id.txt_get_code, "field 'txt_get_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edt_code = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_code, "field 'edt_code'"), R.id.edt_code, "field 'edt_code'");
        // The divider is kept as a plain View, so no cast is needed. The activity only toggles its
        // visibility.
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        // Each image slot and its delete icon are both clickable. The activity's switch tells them
        // apart by id, choosing between opening the picker, opening the viewer and clearing the
        // slot.
        view = (View) finder.findRequiredView(source, R.id.iv_identity_card, "field 'ivIdentityCard' and method 'onClick'");
        target.ivIdentityCard = (ImageView) finder.castView(view, R.id.iv_identity_card, "field 'ivIdentityCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_delete_identity_card, "field 'img_delete_identity_card' and method 'onClick'");
        target.img_delete_identity_card = (ImageView) finder.castView(view, R.id.img_delete_identity_card, "field 'img_delete_identity_card'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_student_card, "field 'iv_student_card' and method 'onClick'");
        target.iv_student_card = (ImageView) finder.castView(view, R.id.iv_student_card, "field 'iv_student_card'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_delete_student_card, "field 'img_delete_student_card' and method 'onClick'");
        target.img_delete_student_card = (ImageView) finder.castView(view, R.id.img_delete_student_card, "field 'img_delete_student_card'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_student_card_content, "field 'iv_student_card_content' and method 'onClick'");
        target.iv_student_card_content = (ImageView) finder.castView(view, R.id.iv_student_card_content, "field 'iv_student_card_content'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_delete_student_card_content, "field 'img_delete_student_card_content' and method 'onClick'");
        target.img_delete_student_card_content = (ImageView) finder.castView(view, R.id.img_delete_student_card_content, "field " +
                                                                                                                  "'img_delete_student_card_content'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_live_cover, "field 'iv_live_cover' and method 'onClick'");
        target.iv_live_cover = (ImageView) finder.castView(view, R.id.iv_live_cover, "field 'iv_live_cover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_delete_live_cover, "field 'img_delete_live_cover' and method 'onClick'");
        target.img_delete_live_cover = (ImageView) finder.castView(view, R.id.img_delete_live_cover, "field 'img_delete_live_cover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The agreement checkbox is an ImageView, not a CheckBox. Its checked state lives only in
        // the activity's isXuanzhong flag, which onClick flips.
        view = (View) finder.findRequiredView(source, R.id.xuanzhong, "field 'xuanzhong' and method 'onClick'");
        target.xuanzhong = (ImageView) finder.castView(view, R.id.xuanzhong, "field 'xuanzhong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The notice text views have no listeners. The activity only shows or hides them from a
        // review result.
        target.txt_notice_nickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_nickname, "field 'txt_notice_nickname'"), R.id
                                                                                                                        .txt_notice_nickname,
                                                                                                                         "field " +
                                                                                                                         "'txt_notice_nickname'");
        target.txt_notice_card_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_card_number, "field 'txt_notice_card_number'"),
                                                             R.id.txt_notice_card_number,
                                                             "field " + "'txt_notice_card_number'");
        target.txt_notice_identity_card = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_identity_card, "field 'txt_notice_identity_card'"),
                                                               R.id.txt_notice_identity_card,
                                                               "field " +
                                                               "'txt_notice_identity_card'");
        target.txt_notice_student_card = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_student_card, "field 'txt_notice_student_card'"),R
                                                                                                                                        .id
                                                                                                                                        .txt_notice_student_card,
                                                                                                                                        "field '" +
                                                                                                                                        "txt_notice_student_card'");
        target.txt_notice_live_cover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_live_cover, "field 'txt_notice_live_cover'"), R.id.txt_notice_live_cover, "field 'txt_notice_live_cover'");
        target.txt_notice_sex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_sex, "field 'txt_notice_sex'"), R.id.txt_notice_sex, "field 'txt_notice_sex'");
        target.txt_notice_school = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_school, "field 'txt_notice_school'"), R.id.txt_notice_school, "field 'txt_notice_school'");
        // This link text opens the community rules page through onClick. It sits apart from the
        // xuanzhong toggle that records agreement.
        view = (View) finder.findRequiredView(source, R.id.gongyue, "field 'gongyue' and method 'onClick'");
        target.gongyue = (TextView) finder.castView(view, R.id.gongyue, "field 'gongyue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The gender group and both buttons are bound as fields. The activity attaches its own
        // checked-change listener in initView, rather than having one wired here.
        target.rg_gender = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_gender, "field 'rg_gender'"), R.id.rg_gender, "field 'rg_gender'");
        target.rb_man = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_man, "field 'rb_man'"), R.id.rb_man, "field 'rb_man'");
        target.rb_woman = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_woman, "field 'rb_woman'"), R.id.rb_woman, "field 'rb_woman'");
        // The school row is both a stored field and a click target. Tapping it launches the school
        // picker through onClick.
        view = (View) finder.findRequiredView(source, R.id.rel_choose_school, "field 'rel_choose_school' and method 'onClick'");
        target.rel_choose_school = (RelativeLayout) finder.castView(view, R.id.rel_choose_school, "field 'rel_choose_school'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_choose_school = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_choose_school, "field 'text_choose_school'"), R.id
                                                                                                                      .text_choose_school,
                                                                                                                      "field 'text_choose_school'");
        // The field name differs from the id (tv_areanumber). Both strings are needed to keep the
        // error text matching the field.
        view = (View) finder.findRequiredView(source, R.id.tv_areanumber, "field 'tvAreaNumber' and method 'onClick'");
        target.tvAreaNumber = (TextView) finder.castView(view, R.id.tv_areanumber, "field 'tvAreaNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field that bind assigned, so the target no longer holds references to views in
     * the torn-down layout. The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.txtSubmit = null;
        target.toolbar = null;
        target.edtRealName = null;
        target.edtCardNumber = null;
        target.txtPrompt = null;
        target.txt_student_card = null;
        target.edt_mobile = null;
        target.rlayout_get_code = null;
        target.txt_get_code = null;
        target.edt_code = null;
        target.line = null;
        target.ivIdentityCard = null;
        target.img_delete_identity_card = null;
        target.iv_student_card = null;
        target.img_delete_student_card = null;
        target.iv_student_card_content = null;
        target.img_delete_student_card_content = null;
        target.iv_live_cover = null;
        target.img_delete_live_cover = null;
        target.xuanzhong = null;
        target.txt_notice_nickname = null;
        target.txt_notice_card_number = null;
        target.txt_notice_identity_card = null;
        target.txt_notice_student_card = null;
        target.txt_notice_live_cover = null;
        target.txt_notice_sex = null;
        target.txt_notice_school = null;
        target.gongyue = null;
        target.rg_gender = null;
        target.rb_man = null;
        target.rb_woman = null;
        target.rel_choose_school = null;
        target.text_choose_school = null;
        target.tvAreaNumber = null;
    }
}
