/*
 * Connects the argument-submission screen's views to the fields of a SendArguActivity and sends
 * clicks on three of them to its click method. bind finds each view by id in the given source,
 * casts it to the field's type and assigns it. findRequiredView throws if an id is absent, and the
 * description string names the field for that error. unbind nulls the same eight fields so the
 * activity stops holding the views, but the click listeners stay on the views.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * Typed on T so that bind and unbind can assign the activity's package-visible view fields
 * directly.
 */
public class SendArguActivity$$ViewBinder<T extends SendArguActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_send_argu_title, "field 'txt_send_argu_title'");
    target.txt_send_argu_title = finder.castView(view, R.id.txt_send_argu_title, "field 'txt_send_argu_title'");
    // This view is both stored and given a click listener, which is why the description names a
    // field and a method.
    view = finder.findRequiredView(source, R.id.txt_send_argu_pass, "field 'txt_send_argu_pass' and method 'click'");
    target.txt_send_argu_pass = finder.castView(view, R.id.txt_send_argu_pass, "field 'txt_send_argu_pass'");
    // DebouncingOnClickListener passes a tap to doClick and ignores further taps until the main
    // thread has moved on, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_send_argu_content, "field 'edt_send_argu_content'");
    target.edt_send_argu_content = finder.castView(view, R.id.edt_send_argu_content, "field 'edt_send_argu_content'");
    view = finder.findRequiredView(source, R.id.txt_send_argu_content_num, "field 'txt_send_argu_content_num'");
    target.txt_send_argu_content_num = finder.castView(view, R.id.txt_send_argu_content_num, "field 'txt_send_argu_content_num'");
    view = finder.findRequiredView(source, R.id.rlayout_send_argu_identity, "field 'rlayout_send_argu_identity' and method 'click'");
    target.rlayout_send_argu_identity = finder.castView(view, R.id.rlayout_send_argu_identity, "field 'rlayout_send_argu_identity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_send_argu_identity, "field 'txt_send_argu_identity'");
    target.txt_send_argu_identity = finder.castView(view, R.id.txt_send_argu_identity, "field 'txt_send_argu_identity'");
    view = finder.findRequiredView(source, R.id.btn_send_argu_submit, "field 'btn_send_argu_submit' and method 'click'");
    target.btn_send_argu_submit = finder.castView(view, R.id.btn_send_argu_submit, "field 'btn_send_argu_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.txt_send_argu_title = null;
    target.txt_send_argu_pass = null;
    target.edt_send_argu_content = null;
    target.txt_send_argu_content_num = null;
    target.rlayout_send_argu_identity = null;
    target.txt_send_argu_identity = null;
    target.btn_send_argu_submit = null;
  }
}
