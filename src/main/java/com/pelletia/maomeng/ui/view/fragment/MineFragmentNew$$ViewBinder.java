/*
 * Binds a MineFragmentNew's view fields to the views in an inflated layout and releases them
 * again. bind looks up each id through the finder and casts it to the field's type; the finder
 * requires each view to exist, and the message string names the field for its error. Six of the
 * views also get a DebouncingOnClickListener that forwards to target.click, which then switches on
 * the view id. unbind clears the same twenty fields, so bind must run before any code in the
 * fragment reads them.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class MineFragmentNew$$ViewBinder<T extends MineFragmentNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener below is attached to the view
    // that was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.recyclerview_mine, "field 'recyclerview_mine'");
    target.recyclerview_mine = finder.castView(view, R.id.recyclerview_mine, "field 'recyclerview_mine'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'img_bg'");
    target.img_bg = finder.castView(view, R.id.img_bg, "field 'img_bg'");
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.img_msg, "field 'img_msg' and method 'click'");
    target.img_msg = finder.castView(view, R.id.img_msg, "field 'img_msg'");
    // ButterKnife's debouncing listener drops rapid repeat clicks. The clicked view is passed on
    // so click can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.image_message_dian, "field 'image_message_dian'");
    target.image_message_dian = finder.castView(view, R.id.image_message_dian, "field 'image_message_dian'");
    view = finder.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'click'");
    target.img_setting = finder.castView(view, R.id.img_setting, "field 'img_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_big_head, "field 'iv_big_head' and method 'click'");
    target.iv_big_head = finder.castView(view, R.id.iv_big_head, "field 'iv_big_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
    target.tv_userName = finder.castView(view, R.id.tv_userName, "field 'tv_userName'");
    view = finder.findRequiredView(source, R.id.iv_modify, "field 'iv_modify' and method 'click'");
    target.iv_modify = finder.castView(view, R.id.iv_modify, "field 'iv_modify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_university, "field 'tv_university'");
    target.tv_university = finder.castView(view, R.id.tv_university, "field 'tv_university'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_anchor_maolang, "field 'tv_anchor_maolang'");
    target.tv_anchor_maolang = finder.castView(view, R.id.tv_anchor_maolang, "field 'tv_anchor_maolang'");
    // divider_line is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.divider_line, "field 'divider_line'");
    target.divider_line = view;
    view = finder.findRequiredView(source, R.id.txt_fish, "field 'txt_fish' and method 'click'");
    target.txt_fish = finder.castView(view, R.id.txt_fish, "field 'txt_fish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_cat, "field 'txt_cat' and method 'click'");
    target.txt_cat = finder.castView(view, R.id.txt_cat, "field 'txt_cat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rlayout_header, "field 'rlayout_header'");
    target.rlayout_header = finder.castView(view, R.id.rlayout_header, "field 'rlayout_header'");
    // viewHead is also a plain View; it is the spacer that initHead resizes to the status bar
    // height.
    view = finder.findRequiredView(source, R.id.viewHead, "field 'viewHead'");
    target.viewHead = view;
  }

  /**
   * Only the references held by the fragment are nulled. The click listeners stay on the views,
   * and the views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.swipe_container = null;
    target.recyclerview_mine = null;
    target.img_bg = null;
    target.img_msg = null;
    target.image_message_dian = null;
    target.img_setting = null;
    target.iv_big_head = null;
    target.tv_userName = null;
    target.iv_modify = null;
    target.iv_sex = null;
    target.tv_level = null;
    target.tv_university = null;
    target.tv_id = null;
    target.tv_anchor_maolang = null;
    target.divider_line = null;
    target.txt_fish = null;
    target.txt_cat = null;
    target.toolbar = null;
    target.rlayout_header = null;
    target.viewHead = null;
  }
}
