/*
 * Binds the change-password screen's views onto the activity and routes their clicks back to it.
 * bind looks up each id in source, casts it into the matching target field, and attaches a
 * debouncing listener to the clickable ones. Each listener forwards the clicked view to
 * target.onClick, which switches on the view id. unbind later clears the same fields, so bind must
 * have run first.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // The confirm button is both stored and wired, so a debounced tap reaches onClick with this
    // view and its btn_confirm id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_new_psw, "field 'edtNewPsw'");
    target.edtNewPsw = finder.castView(view, R.id.edt_new_psw, "field 'edtNewPsw'");
    view = finder.findRequiredView(source, R.id.edt_confirm_new_psw, "field 'edtConfirmNewPsw'");
    target.edtConfirmNewPsw = finder.castView(view, R.id.edt_confirm_new_psw, "field 'edtConfirmNewPsw'");
    view = finder.findRequiredView(source, R.id.check_new, "field 'check_new' and method 'onClick'");
    target.check_new = finder.castView(view, R.id.check_new, "field 'check_new'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_now, "field 'check_now' and method 'onClick'");
    target.check_now = finder.castView(view, R.id.check_now, "field 'check_now'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forget-password text gets only a click listener and no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.txt_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six bound fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnConfirm = null;
    target.edtNewPsw = null;
    target.edtConfirmNewPsw = null;
    target.check_new = null;
    target.check_now = null;
  }
}
