/*
 * Binds the student-ID activity's layout views into its fields by id and routes taps on four of
 * them to its single onClick, which tells them apart by view id. bind must run after the layout is
 * set, because every lookup is required; unbind later clears the same nine fields that bind
 * filled.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class RenzhengStudentActivity$$ViewBinder<T extends RenzhengStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    // castView converts the found view to the field's declared type and fails with the given
    // description if the type does not match.
    target.txtSubmit = finder.castView(view, R.id.txt_submit, "field 'txtSubmit'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that get no listener need no local variable, so the lookup and the cast happen in one
    // expression.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.txt_student_card = finder.castView((View) finder.findRequiredView(source, R.id.txt_student_card, "field 'txt_student_card'"), R.id.txt_student_card, "field 'txt_student_card'");
    target.txt_notice_student_card = finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_student_card, "field 'txt_notice_student_card'"), R.id.txt_notice_student_card, "field 'txt_notice_student_card'");
    // The card image, its delete button and the school row each get their own debounced listener,
    // but all of them forward to target.onClick, which switches on the id.
    view = finder.findRequiredView(source, R.id.iv_student_card_content, "field 'iv_student_card_content' and method 'onClick'");
    target.iv_student_card_content = finder.castView(view, R.id.iv_student_card_content, "field 'iv_student_card_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_delete_student_card_content, "field 'img_delete_student_card_content' and method 'onClick'");
    target.img_delete_student_card_content = finder.castView(view, R.id.img_delete_student_card_content, "field 'img_delete_student_card_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_choose_school, "field 'rel_choose_school' and method 'onClick'");
    target.rel_choose_school = finder.castView(view, R.id.rel_choose_school, "field 'rel_choose_school'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_choose_school = finder.castView((View) finder.findRequiredView(source, R.id.text_choose_school, "field 'text_choose_school'"), R.id.text_choose_school, "field 'text_choose_school'");
    target.txt_notice_school = finder.castView((View) finder.findRequiredView(source, R.id.txt_notice_school, "field 'txt_notice_school'"), R.id.txt_notice_school, "field 'txt_notice_school'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.txtSubmit = null;
    target.toolbar = null;
    target.txt_student_card = null;
    target.txt_notice_student_card = null;
    target.iv_student_card_content = null;
    target.img_delete_student_card_content = null;
    target.rel_choose_school = null;
    target.text_choose_school = null;
    target.txt_notice_school = null;
  }
}
