/*
 * Connects RenzhengIdentityActivity's package-private view fields to the views of its inflated
 * layout, and sends taps on seven of those views to the activity's single onClick method. bind
 * looks up each id through the Finder, casts the view to the field's type and stores it in the
 * target. unbind sets the same 22 fields back to null. bind needs the activity's content view to
 * exist, which is why the activity calls ButterKnife.bind right after setContentView.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class RenzhengIdentityActivity$$ViewBinder<T extends RenzhengIdentityActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
     * instead of leaving a null field; the quoted text names the field and method for that error.
     * The one local view is reused for every id, so each click listener must be attached before
     * view is reassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        
        // Submit is stored as a field and also wired to onClick, where the activity tells the
        // seven click targets apart by view id.
        view=(View) finder.findRequiredView(source,R.id.txt_submit,"field 'txtSubmit' and method 'onClick'");
        target.txtSubmit= (TextView) finder.castView(view,R.id.txt_submit,"field 'txtSubmit'");
        // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it, so
        // a fast double tap on submit runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });

        view= (View) finder.findRequiredView(source,R.id.toolbar,"field 'toolbar'");
        target.toolbar= finder.castView(view,R.id.toolbar,"field 'toolbar'");

        view= (View) finder.findRequiredView(source,R.id.edt_real_name,"field 'edtRealName'");
        target.edtRealName= finder.castView(view,R.id.edt_real_name,"field 'edtRealName'");

        view= (View) finder.findRequiredView(source,R.id.edt_card_number,"field 'edtCardNumber'");
        target.edtCardNumber= finder.castView(view,R.id.edt_card_number,"field 'edtCardNumber'");

        view= (View) finder.findRequiredView(source,R.id.txt_prompt,"field 'txtPrompt'");
        target.txtPrompt= finder.castView(view,R.id.txt_prompt,"field 'txtPrompt'");

        view= (View) finder.findRequiredView(source,R.id.edt_mobile,"field 'edt_mobile'");
        target.edt_mobile= finder.castView(view,R.id.edt_mobile,"field 'edt_mobile'");

        view= (View) finder.findRequiredView(source,R.id.rlayout_get_code,"field 'rlayout_get_code'");
        target.rlayout_get_code= finder.castView(view,R.id.rlayout_get_code,"field 'rlayout_get_code'");

        // Stored as a Button because the activity binds its ButtonCountdownTimer to this field in
        // setTimerButton.
        view=(View) finder.findRequiredView(source,R.id.txt_get_code,"field 'txt_get_code' and method 'onClick'");
        target.txt_get_code= (Button) finder.castView(view,R.id.txt_get_code,"field 'txt_get_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });

        view= (View) finder.findRequiredView(source,R.id.edt_code,"field 'edt_code'");
        target.edt_code= finder.castView(view,R.id.edt_code,"field 'edt_code'");

        // line is a plain View field, so the lookup result is assigned directly with no castView
        // step.
        target.line= (View) finder.findRequiredView(source,R.id.line,"field 'line'");

        // In the activity, a tap here opens the image source picker when no photo address is held,
        // and otherwise opens the full-size viewer.
        view=(View) finder.findRequiredView(source,R.id.iv_identity_card,"field 'ivIdentityCard' and method 'onClick'");
        target.ivIdentityCard= (ImageView) finder.castView(view,R.id.iv_identity_card,"field 'ivIdentityCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });

        view=(View) finder.findRequiredView(source,R.id.img_delete_identity_card,"field 'img_delete_identity_card' and method 'onClick'");
        target.img_delete_identity_card= (ImageView) finder.castView(view,R.id.img_delete_identity_card,"field 'img_delete_identity_card'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });

        // xuanzhong toggles the activity's agreement flag, and gongyue below opens the convention
        // page; both only forward to onClick.
        view=(View) finder.findRequiredView(source,R.id.xuanzhong,"field 'xuanzhong' and method 'onClick'");
        target.xuanzhong= (ImageView) finder.castView(view,R.id.xuanzhong,"field 'xuanzhong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });

        view= (View) finder.findRequiredView(source,R.id.txt_notice_nickname,"field 'txt_notice_nickname'");
        target.txt_notice_nickname= finder.castView(view,R.id.txt_notice_nickname,"field 'txt_notice_nickname'");

        view= (View) finder.findRequiredView(source,R.id.txt_notice_card_number,"field 'txt_notice_card_number'");
        target.txt_notice_card_number= finder.castView(view,R.id.txt_notice_card_number,"field 'txt_notice_card_number'");

        view= (View) finder.findRequiredView(source,R.id.txt_notice_identity_card,"field 'txt_notice_identity_card'");
        target.txt_notice_identity_card= finder.castView(view,R.id.txt_notice_identity_card,"field 'txt_notice_identity_card'");

        view= (View) finder.findRequiredView(source,R.id.txt_notice_sex,"field 'txt_notice_sex'");
        target.txt_notice_sex= finder.castView(view,R.id.txt_notice_sex,"field 'txt_notice_sex'");

        view=(View) finder.findRequiredView(source,R.id.gongyue,"field 'gongyue' and method 'onClick'");
        target.gongyue= (TextView) finder.castView(view,R.id.gongyue,"field 'gongyue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });

        // The radio group is bound only as a field here; its checked-change listener is set later
        // by the activity's initView.
        view= (View) finder.findRequiredView(source,R.id.rg_gender,"field 'rg_gender'");
        target.rg_gender= finder.castView(view,R.id.rg_gender,"field 'rg_gender'");

        view= (View) finder.findRequiredView(source,R.id.rb_man,"field 'rb_man'");
        target.rb_man= finder.castView(view,R.id.rb_man,"field 'rb_man'");

        view= (View) finder.findRequiredView(source,R.id.rb_woman,"field 'rb_woman'");
        target.rb_woman= finder.castView(view,R.id.rb_woman,"field 'rb_woman'");

        // This is the last of the seven click targets, and the set wired in this method matches
        // the ids listed in the activity's @OnClick annotation.
        view=(View) finder.findRequiredView(source,R.id.tv_areanumber,"field 'tvAreaNumber' and method 'onClick'");
        target.tvAreaNumber= (TextView) finder.castView(view,R.id.tv_areanumber,"field 'tvAreaNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v) {
                target.onClick(v);
            }
        });

    }

    /**
     * Clears every field bound above, in the same order, so the activity no longer references the
     * view hierarchy; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(
            T target) {
        target.txtSubmit= null;
        target.toolbar= null;
        target.edtRealName= null;
        target.edtCardNumber= null;
        target.txtPrompt= null;
        target.edt_mobile= null;
        target.rlayout_get_code= null;
        target.txt_get_code= null;
        target.edt_code= null;
        target.line= null;
        target.ivIdentityCard= null;
        target.img_delete_identity_card= null;
        target.xuanzhong= null;
        target.txt_notice_nickname= null;
        target.txt_notice_card_number= null;
        target.txt_notice_identity_card= null;
        target.txt_notice_sex= null;
        target.gongyue= null;
        target.rg_gender= null;
        target.rb_man= null;
        target.rb_woman= null;
        target.tvAreaNumber= null;
    }
}
