/*
 * Wires VIPActivity's layout views into its fields and click handler. bind looks up each id under
 * source, casts it to the field's declared type and stores it on target, and unbind clears those
 * fields again. The text_pay view and the fanhui view both send their clicks to target.click,
 * which tells them apart by view id. bind must run after the target's layout is in place, because
 * every lookup here is required.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class VIPActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.VIPActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing under
    // source, so a layout without any one of these ids stops bind at that point.
    view = finder.findRequiredView(source, R.id.txt_username, "field 'txt_userName'");
    target.txt_userName = finder.castView(view, R.id.txt_username, "field 'txt_userName'");
    view = finder.findRequiredView(source, R.id.txt_remainday, "field 'txt_remainDay'");
    target.txt_remainDay = finder.castView(view, R.id.txt_remainday, "field 'txt_remainDay'");
    view = finder.findRequiredView(source, R.id.iv_big_head, "field 'iv_big_head'");
    target.iv_big_head = finder.castView(view, R.id.iv_big_head, "field 'iv_big_head'");
    // This view is both a field and a click source. DebouncingOnClickListener drops clicks that
    // arrive right after one it has just handled.
    view = finder.findRequiredView(source, R.id.text_pay, "field 'txt_pay' and method 'click'");
    target.txt_pay = finder.castView(view, R.id.text_pay, "field 'txt_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.normal_gridview, "field 'normal_gridview'");
    target.normal_gridview = finder.castView(view, R.id.normal_gridview, "field 'normal_gridview'");
    view = finder.findRequiredView(source, R.id.high_gridview, "field 'high_gridview'");
    target.high_gridview = finder.castView(view, R.id.high_gridview, "field 'high_gridview'");
    view = finder.findRequiredView(source, R.id.higest_gridview, "field 'higest_gridview'");
    target.higest_gridview = finder.castView(view, R.id.higest_gridview, "field 'higest_gridview'");
    view = finder.findRequiredView(source, R.id.img_normalvip, "field 'img_normalvip'");
    target.img_normalvip = finder.castView(view, R.id.img_normalvip, "field 'img_normalvip'");
    view = finder.findRequiredView(source, R.id.img_highvip, "field 'img_highvip'");
    target.img_highvip = finder.castView(view, R.id.img_highvip, "field 'img_highvip'");
    view = finder.findRequiredView(source, R.id.img_highestvip, "field 'img_highestvip'");
    target.img_highestvip = finder.castView(view, R.id.img_highestvip, "field 'img_highestvip'");
    // fanhui is looked up only to attach a listener, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.fanhui, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Nulls the same ten fields that bind filled, so target no longer holds its views; the click
   * listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.txt_userName = null;
    target.txt_remainDay = null;
    target.iv_big_head = null;
    target.txt_pay = null;
    target.normal_gridview = null;
    target.high_gridview = null;
    target.higest_gridview = null;
    target.img_normalvip = null;
    target.img_highvip = null;
    target.img_highestvip = null;
  }
}
