/*
 * Wires the views of BindNumberActivity's layout into the activity's fields and routes taps to its
 * single click method. bind looks up each view by id in the source, casts it to the field's type
 * and stores it on the target. Six of the ten views also get a debouncing click listener that
 * calls target.click with the tapped view, so one switch on the view id handles every button.
 * unbind only clears the ten fields back to null, so the listeners set here stay attached to the
 * views.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import com.pelletia.maomeng.R;

public class BindNumberActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.BindNumberActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every id looked up here must exist in the inflated view tree.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");

    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    view = finder.findRequiredView(source, R.id.cet_user_name, "field 'cet_user_name'");

    target.cet_user_name = finder.castView(view, R.id.cet_user_name, "field 'cet_user_name'");

    view = finder.findRequiredView(source, R.id.captcha, "field 'captcha'");

    target.captcha = finder.castView(view, R.id.captcha, "field 'captcha'");

    view = finder.findRequiredView(source, R.id.btn_get_captcha, "field 'btn_get_captcha' and method 'click'");

    target.btn_get_captcha = finder.castView(view, R.id.btn_get_captcha, "field 'btn_get_captcha'");

    // The debouncing listener ignores repeated taps fired in quick succession, so a double tap on
    // a button reaches click once rather than twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(

          View v
      ) {
        target.click(v);
      }
    });

    view = finder.findRequiredView(source, R.id.password, "field 'password'");

    target.password = finder.castView(view, R.id.password, "field 'password'");

    view = finder.findRequiredView(source, R.id.see_pw, "field 'see_pw' and method 'click'");

    target.see_pw = finder.castView(view, R.id.see_pw, "field 'see_pw'");

    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(

          View v
      ) {
        target.click(v);
      }
    });

    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'click'");

    target.btn_bind = finder.castView(view, R.id.btn_bind, "field 'btn_bind'");

    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(

          View v
      ) {
        target.click(v);
      }
    });

    view = finder.findRequiredView(source, R.id.xuanzhong, "field 'xuanzhong' and method 'click'");

    target.xuanzhong = finder.castView(view, R.id.xuanzhong, "field 'xuanzhong'");

    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(

          View v
      ) {
        target.click(v);
      }
    });

    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'click'");

    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");

    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(

          View v
      ) {
        target.click(v);
      }
    });

    // The tv_areanumber view is stored in the field tvAreaNumber; unlike the other nine, the id
    // and field name differ.
    view = finder.findRequiredView(source, R.id.tv_areanumber, "field 'tvAreaNumber' and method 'click'");

    target.tvAreaNumber = finder.castView(view, R.id.tv_areanumber, "field 'tvAreaNumber'");

    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(

          View v
      ) {
        target.click(v);
      }
    });

  }

  /**
   * Nulls all ten fields set in bind; after this the activity must not touch these views.
   */
  @Override public void unbind(T target) {

    target.toolbar = null;

    target.cet_user_name = null;

    target.captcha = null;

    target.btn_get_captcha = null;

    target.password = null;

    target.see_pw = null;

    target.btn_bind = null;

    target.xuanzhong = null;

    target.xieyi = null;

    target.tvAreaNumber = null;

  }
}
