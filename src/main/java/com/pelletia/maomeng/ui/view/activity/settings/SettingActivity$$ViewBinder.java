/*
 * Binds SettingActivity's view fields to the views in its layout and sends clicks on most of them
 * into the activity's single click method. bind looks up each id in source through the finder,
 * casts the view to the field's type and stores it on target. Ids that also name a method get a
 * debouncing listener that passes the clicked view on to target.click. unbind clears every field
 * that bind set, so bind must run before the activity reads any of these fields.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * The bound T extends SettingActivity, so the binder can write the activity's package-visible
 * fields directly and also serve subclasses of it.
 */
public class SettingActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.settings.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup is required, so a layout lacking any of
    // these ids makes findRequiredView fail rather than leave a field null, and the string
    // argument names the field for that error.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'click'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on a
    // row does not open its screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.relative_account_manage, "field 'relative_account_manage' and method 'click'");
    target.relative_account_manage = finder.castView(view, R.id.relative_account_manage, "field 'relative_account_manage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.relative_account_safe, "field 'relative_account_safe' and method 'click'");
    target.relative_account_safe = finder.castView(view, R.id.relative_account_safe, "field 'relative_account_safe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.relative_aboutus, "field 'relative_aboutus' and method 'click'");
    target.relative_aboutus = finder.castView(view, R.id.relative_aboutus, "field 'relative_aboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.relative_feedback, "field 'relative_feedback' and method 'click'");
    target.relative_feedback = finder.castView(view, R.id.relative_feedback, "field 'relative_feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.relative_message, "field 'relative_message' and method 'click'");
    target.relative_message = finder.castView(view, R.id.relative_message, "field 'relative_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.relative_cache, "field 'relative_cache' and method 'click'");
    target.relative_cache = finder.castView(view, R.id.relative_cache, "field 'relative_cache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    // line5 is declared as a plain View, so it is stored without a cast; neither it nor
    // relative_invite_code gets a listener, because click is not bound to their ids.
    view = finder.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line5 = view;
    view = finder.findRequiredView(source, R.id.relative_invite_code, "field 'relative_invite_code'");
    target.relative_invite_code = finder.castView(view, R.id.relative_invite_code, "field 'relative_invite_code'");
    view = finder.findRequiredView(source, R.id.relative_help, "field 'relative_help' and method 'click'");
    target.relative_help = finder.castView(view, R.id.relative_help, "field 'relative_help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    // The confirm button shares the same click method; click tells the views apart by id.
    view = finder.findRequiredView(source, R.id.btn_invite_code_sure, "field 'btn_invite_code_sure' and method 'click'");
    target.btn_invite_code_sure = finder.castView(view, R.id.btn_invite_code_sure, "field 'btn_invite_code_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0
        );
      }
    });
    // The edit text only gets a field; click reads its text when the confirm button fires.
    view = finder.findRequiredView(source, R.id.edt_invite_code, "field 'edt_invite_code'");
    target.edt_invite_code = finder.castView(view, R.id.edt_invite_code, "field 'edt_invite_code'");
  }

  /**
   * Nulls the same thirteen fields bind filled; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.exit = null;
    target.relative_account_manage = null;
    target.relative_account_safe = null;
    target.relative_aboutus = null;
    target.relative_feedback = null;
    target.relative_message = null;
    target.relative_cache = null;
    target.line5 = null;
    target.relative_invite_code = null;
    target.relative_help = null;
    target.btn_invite_code_sure = null;
    target.edt_invite_code = null;
  }
}
