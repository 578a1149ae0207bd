/*
 * Connects four views of an AccountSecurityActivity to its fields by id. Clicks on the bind label
 * and on the change-password row are routed to target.click, which switches on the view id. unbind
 * clears the same four fields.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // text_bind is both a field and a click target, so the same view is stored and also given a
    // listener.
    view = finder.findRequiredView(source, R.id.text_bind, "field 'text_bind' and method 'click'");
    target.text_bind = finder.castView(view, R.id.text_bind, "field 'text_bind'");
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a double
    // tap opens the bind screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // text_phone is display only and gets no listener.
    view = finder.findRequiredView(source, R.id.text_phone, "field 'text_phone'");
    target.text_phone = finder.castView(view, R.id.text_phone, "field 'text_phone'");
    view = finder.findRequiredView(source, R.id.relative_change_password, "field 'relative_change_password' and method 'click'");
    target.relative_change_password = finder.castView(view, R.id.relative_change_password, "field 'relative_change_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.text_bind = null;
    target.text_phone = null;
    target.relative_change_password = null;
  }
}
