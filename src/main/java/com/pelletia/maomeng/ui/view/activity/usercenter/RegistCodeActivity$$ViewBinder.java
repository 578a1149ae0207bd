/*
 * Connects the registration screen's fields to the views in its inflated layout and routes their
 * clicks into one handler. `bind` looks up each view by id, casts it to the type of the target
 * field and stores it there. For clickable views it also attaches a `DebouncingOnClickListener`
 * that calls `target.click(v)`. `unbind` clears the same view fields so the activity stops holding
 * them.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class RegistCodeActivity$$ViewBinder<T extends RegistCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails if the id is absent from the layout, and the quoted description
    // names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.cet_user_name, "field 'mCet_user_name'");
    target.mCet_user_name = finder.castView(view, R.id.cet_user_name, "field 'mCet_user_name'");
    view = finder.findRequiredView(source, R.id.btn_register_button, "field 'btn_register_button' and method 'click'");
    target.btn_register_button = finder.castView(view, R.id.btn_register_button, "field 'btn_register_button'");
    // Every listener attached here forwards to the same `target.click`, which tells the views
    // apart by `v.getId()`, so a new clickable view also needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.see_pw, "field 'see_pw' and method 'click'");
    target.see_pw = finder.castView(view, R.id.see_pw, "field 'see_pw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xuanzhong, "field 'xuanzhong' and method 'click'");
    target.xuanzhong = finder.castView(view, R.id.xuanzhong, "field 'xuanzhong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_resend_code, "field 'btn_resend_code' and method 'click'");
    target.btn_resend_code = finder.castView(view, R.id.btn_resend_code, "field 'btn_resend_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_code, "field 'register_code'");
    target.register_code = finder.castView(view, R.id.register_code, "field 'register_code'");
    view = finder.findRequiredView(source, R.id.tv_areanumber, "field 'tvAreaNumber' and method 'click'");
    target.tvAreaNumber = finder.castView(view, R.id.tv_areanumber, "field 'tvAreaNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    // `xieyi` gets only a listener and no field, so it needs no line in `unbind`.
    view = finder.findRequiredView(source, R.id.xieyi, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in `bind` remain attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mCet_user_name = null;
    target.btn_register_button = null;
    target.toolbar = null;
    target.password = null;
    target.see_pw = null;
    target.xuanzhong = null;
    target.btn_resend_code = null;
    target.register_code = null;
    target.tvAreaNumber = null;
  }
}
