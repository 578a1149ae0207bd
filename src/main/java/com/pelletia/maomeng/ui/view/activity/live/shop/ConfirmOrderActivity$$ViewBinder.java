/*
 * Connects ConfirmOrderActivity's view fields and its single click handler to the inflated layout.
 * bind looks up each view by id in source, casts it to the field's declared type and stores it on
 * target. Eight of those views also get a listener that forwards to target.click. unbind clears
 * every field that bind set, so any field added to bind needs a matching null line there.
 */
package com.pelletia.maomeng.ui.view.activity.live.shop;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from source, so the
   * layout must contain every id listed here. castView turns the found View into the field's type
   * and names the field in its error if the cast does not fit.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each assignment it still holds the view just
    // found, and the following setOnClickListener calls attach to that view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_money_coupon, "field 'tvMoneyCoupon'");
    target.tvMoneyCoupon = finder.castView(view, R.id.tv_money_coupon, "field 'tvMoneyCoupon'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.txt_send_to_anchor, "field 'txt_send_to_anchor'");
    target.txt_send_to_anchor = finder.castView(view, R.id.txt_send_to_anchor, "field 'txt_send_to_anchor'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'click'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    // DebouncingOnClickListener ignores any click that arrives before a reset it posts to the main
    // thread has run, so a fast double tap on pay reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this method forwards to the same target.click, which tells the views
        // apart by their id.
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_adress, "field 'rlAdress' and method 'click'");
    target.rlAdress = finder.castView(view, R.id.rl_adress, "field 'rlAdress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress'");
    target.tv_adress = finder.castView(view, R.id.tv_adress, "field 'tv_adress'");
    view = finder.findRequiredView(source, R.id.dividing_view, "field 'dividing_view'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.dividing_view = view;
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'click'");
    target.rlAccount = finder.castView(view, R.id.rl_account, "field 'rlAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_goods, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_goods, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_should_pay, "field 'tv_should_pay'");
    target.tv_should_pay = finder.castView(view, R.id.tv_should_pay, "field 'tv_should_pay'");
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'tv_need_pay'");
    target.tv_need_pay = finder.castView(view, R.id.tv_need_pay, "field 'tv_need_pay'");
    view = finder.findRequiredView(source, R.id.tv_get_cat_food, "field 'tv_get_cat_food'");
    target.tv_get_cat_food = finder.castView(view, R.id.tv_get_cat_food, "field 'tv_get_cat_food'");
    view = finder.findRequiredView(source, R.id.txt_total_price, "field 'txt_total_price'");
    target.txt_total_price = finder.castView(view, R.id.txt_total_price, "field 'txt_total_price'");
    view = finder.findRequiredView(source, R.id.txt_explanation, "field 'txt_explanation' and method 'click'");
    target.txt_explanation = finder.castView(view, R.id.txt_explanation, "field 'txt_explanation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_alipay, "field 'rel_alipay' and method 'click'");
    target.rel_alipay = finder.castView(view, R.id.rel_alipay, "field 'rel_alipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_wxpay, "field 'rel_wxpay' and method 'click'");
    target.rel_wxpay = finder.castView(view, R.id.rel_wxpay, "field 'rel_wxpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_alipay, "field 'check_alipay'");
    target.check_alipay = finder.castView(view, R.id.check_alipay, "field 'check_alipay'");
    view = finder.findRequiredView(source, R.id.check_wxpay, "field 'check_wxpay'");
    target.check_wxpay = finder.castView(view, R.id.check_wxpay, "field 'check_wxpay'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.rl_tips, "field 'rlTips' and method 'click'");
    target.rlTips = finder.castView(view, R.id.rl_tips, "field 'rlTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tips_content, "field 'tvTipsContent'");
    target.tvTipsContent = finder.castView(view, R.id.tv_tips_content, "field 'tvTipsContent'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    // rl_coupon gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_coupon, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Nulls each of the 23 fields that bind assigned, dropping the activity's references to its
   * views. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvMoneyCoupon = null;
    target.rlRoot = null;
    target.txt_send_to_anchor = null;
    target.tvPay = null;
    target.toolbar = null;
    target.rlAdress = null;
    target.tv_adress = null;
    target.dividing_view = null;
    target.rlAccount = null;
    target.mRecyclerView = null;
    target.tv_should_pay = null;
    target.tv_need_pay = null;
    target.tv_get_cat_food = null;
    target.txt_total_price = null;
    target.txt_explanation = null;
    target.rel_alipay = null;
    target.rel_wxpay = null;
    target.check_alipay = null;
    target.check_wxpay = null;
    target.tvCoupon = null;
    target.rlTips = null;
    target.tvTipsContent = null;
    target.tvTips = null;
  }
}
