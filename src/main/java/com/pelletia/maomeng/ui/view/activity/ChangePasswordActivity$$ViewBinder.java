package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingClickListener;

import com.pelletia.maomeng.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.a(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.a(view, R.id.toolbar, "field 'toolbar'");
    view = finder.a(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.a(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.edt_new_psw, "field 'edtNewPsw'");
    target.edtNewPsw = finder.a(view, R.id.edt_new_psw, "field 'edtNewPsw'");
    view = finder.a(source, R.id.edt_confirm_new_psw, "field 'edtConfirmNewPsw'");
    target.edtConfirmNewPsw = finder.a(view, R.id.edt_confirm_new_psw, "field 'edtConfirmNewPsw'");
    view = finder.a(source, R.id.check_new, "field 'check_new' and method 'onClick'");
    target.check_new = finder.a(view, R.id.check_new, "field 'check_new'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.check_now, "field 'check_now' and method 'onClick'");
    target.check_now = finder.a(view, R.id.check_now, "field 'check_now'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.a(source, R.id.txt_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnConfirm = null;
    target.edtNewPsw = null;
    target.edtConfirmNewPsw = null;
    target.check_new = null;
    target.check_now = null;
  }
}
