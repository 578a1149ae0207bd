/*
 * Binds the registration profile screen's views into the fields of a FillUserInfoActivity and
 * routes their taps to it. bind() looks up each view by resource id in the source and casts it to
 * the field's type. Every clickable view gets a listener that forwards to the target's single
 * click(View) method, which tells views apart by id. unbind() clears the stored view references
 * again. bind must run before the activity touches any of these fields, which onCreate ensures by
 * calling ButterKnife.bind right after setContentView.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

/**
 * Nineteen views are kept as fields. Nine views get click listeners, and two of those, the
 * register button and iv_position, are found only for their listener and never stored.
 */
public class FillUserInfoActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.usercenter.FillUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until its field is
    // set and its listener attached.
    View view;
    // findRequiredView fails at once when the id is missing from the layout, and the quoted text
    // names the field or method in that error. castView then converts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The id is iv_big_head while the field is civ_big_head; the id is what ties this view to its
    // case in click(). The same lookup serves both the field and the click handler.
    view = finder.findRequiredView(source, R.id.iv_big_head, "field 'civ_big_head' and method 'click'");
    target.civ_big_head = finder.castView(view, R.id.iv_big_head, "field 'civ_big_head'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // fast double tap on a view triggers click() only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_choice_school, "field 'rl_choice_school' and method 'click'");
    target.rl_choice_school = finder.castView(view, R.id.rl_choice_school, "field 'rl_choice_school'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_boy, "field 'll_boy' and method 'click'");
    target.ll_boy = finder.castView(view, R.id.ll_boy, "field 'll_boy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_girl, "field 'll_girl' and method 'click'");
    target.ll_girl = finder.castView(view, R.id.ll_girl, "field 'll_girl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    // Icons and labels from here on are bound without listeners; the activity only restyles them
    // when their parent row is tapped.
    view = finder.findRequiredView(source, R.id.iv_boy, "field 'iv_boy'");
    target.iv_boy = finder.castView(view, R.id.iv_boy, "field 'iv_boy'");
    view = finder.findRequiredView(source, R.id.iv_girl, "field 'iv_girl'");
    target.iv_girl = finder.castView(view, R.id.iv_girl, "field 'iv_girl'");
    view = finder.findRequiredView(source, R.id.tv_boy, "field 'tv_boy'");
    target.tv_boy = finder.castView(view, R.id.tv_boy, "field 'tv_boy'");
    view = finder.findRequiredView(source, R.id.tv_girl, "field 'tv_girl'");
    target.tv_girl = finder.castView(view, R.id.tv_girl, "field 'tv_girl'");
    view = finder.findRequiredView(source, R.id.ll_is_student, "field 'll_is_student' and method 'click'");
    target.ll_is_student = finder.castView(view, R.id.ll_is_student, "field 'll_is_student'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_is_student, "field 'iv_is_student'");
    target.iv_is_student = finder.castView(view, R.id.iv_is_student, "field 'iv_is_student'");
    view = finder.findRequiredView(source, R.id.tv_is_student, "field 'tv_is_student'");
    target.tv_is_student = finder.castView(view, R.id.tv_is_student, "field 'tv_is_student'");
    view = finder.findRequiredView(source, R.id.ll_has_graduate, "field 'll_has_graduate' and method 'click'");
    target.ll_has_graduate = finder.castView(view, R.id.ll_has_graduate, "field 'll_has_graduate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_has_graduate, "field 'iv_has_graduate'");
    target.iv_has_graduate = finder.castView(view, R.id.iv_has_graduate, "field 'iv_has_graduate'");
    view = finder.findRequiredView(source, R.id.tv_has_graduate, "field 'tv_has_graduate'");
    target.tv_has_graduate = finder.castView(view, R.id.tv_has_graduate, "field 'tv_has_graduate'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'register_code'");
    target.register_code = finder.castView(view, R.id.register_code, "field 'register_code'");
    view = finder.findRequiredView(source, R.id.code_get, "field 'code_get' and method 'click'");
    target.code_get = finder.castView(view, R.id.code_get, "field 'code_get'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    // The register button is looked up only to attach the click handler; no field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_register_button, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    // iv_position opens the same school picker as rl_choice_school; both ids reach click().
    view = finder.findRequiredView(source, R.id.iv_position, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
  }

  /**
   * Nulls each of the nineteen fields set in bind so the activity no longer holds its views. The
   * listeners stay attached to the views themselves.
   */
  public void unbind(T target) {
    target.toolbar = null;
    target.civ_big_head = null;
    target.rl_choice_school = null;
    target.ll_boy = null;
    target.ll_girl = null;
    target.iv_boy = null;
    target.iv_girl = null;
    target.tv_boy = null;
    target.tv_girl = null;
    target.ll_is_student = null;
    target.iv_is_student = null;
    target.tv_is_student = null;
    target.ll_has_graduate = null;
    target.iv_has_graduate = null;
    target.tv_has_graduate = null;
    target.tv_school = null;
    target.et_nickname = null;
    target.register_code = null;
    target.code_get = null;
  }
}
