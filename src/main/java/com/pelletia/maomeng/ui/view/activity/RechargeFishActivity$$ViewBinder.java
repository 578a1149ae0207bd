/*
 * Binds RechargeFishActivity's layout views into its fields and sends clicks on seven of those
 * views to the activity's single onClick(View). bind must run before the activity reads any of
 * these fields. unbind only clears the twelve field references and leaves every click listener on
 * its view.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class RechargeFishActivity$$ViewBinder<T extends RechargeFishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so the layout must contain each id listed here.
   * The description string only names the field or method in the error raised when a view is
   * absent. castView then casts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_tips is both kept in a field and given a click handler, as its description says. The
    // local view variable is reused for each id in turn.
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    // Each handler is a DebouncingOnClickListener, which ignores a further click on any of these
    // views until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views bound from here to check_wxpay are stored as fields only and get no handler in
    // this binder. tv_qq's listener is set later by the activity's initView.
    view = finder.findRequiredView(source, R.id.recycler_recharge, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_recharge, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_tip_head, "field 'tvTipHead'");
    target.tvTipHead = finder.castView(view, R.id.tv_tip_head, "field 'tvTipHead'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvOpenQQ'");
    target.tvOpenQQ = finder.castView(view, R.id.tv_qq, "field 'tvOpenQQ'");
    view = finder.findRequiredView(source, R.id.check_alipay, "field 'check_alipay'");
    target.check_alipay = finder.castView(view, R.id.check_alipay, "field 'check_alipay'");
    view = finder.findRequiredView(source, R.id.check_wxpay, "field 'check_wxpay'");
    target.check_wxpay = finder.castView(view, R.id.check_wxpay, "field 'check_wxpay'");
    view = finder.findRequiredView(source, R.id.rel_other, "field 'rel_other' and method 'onClick'");
    target.rel_other = finder.castView(view, R.id.rel_other, "field 'rel_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_account, "field 'txt_account'");
    target.txt_account = finder.castView(view, R.id.txt_account, "field 'txt_account'");
    view = finder.findRequiredView(source, R.id.txt_remaining, "field 'txt_remaining'");
    target.txt_remaining = finder.castView(view, R.id.txt_remaining, "field 'txt_remaining'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'img_bg'");
    target.img_bg = finder.castView(view, R.id.img_bg, "field 'img_bg'");
    view = finder.findRequiredView(source, R.id.edit_other, "field 'edit_other' and method 'onClick'");
    target.edit_other = finder.castView(view, R.id.edit_other, "field 'edit_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rel_alipay, rel_wxpay, txt_confirm and img_vip are looked up only to attach a handler. No
    // field keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rel_alipay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_wxpay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so the activity stops holding these views. The listeners
   * set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTips = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.tvTipHead = null;
    target.tvOpenQQ = null;
    target.check_alipay = null;
    target.check_wxpay = null;
    target.rel_other = null;
    target.txt_account = null;
    target.txt_remaining = null;
    target.img_bg = null;
    target.edit_other = null;
  }
}
