/*
 * Connects the team-head application form's views to the fields of an ApplyClubLeaderActivity.
 * Clicks on the grade row, the sample link, the student-card image and the submit text all go to
 * its single click method. bind finds each view by id in the source, casts it to the field's type
 * and assigns it, throwing if a required id is missing. unbind nulls all nine fields, but the
 * click listeners remain set on the views.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * T is bounded by the activity so bind and unbind can write its package-visible fields.
 */
public class ApplyClubLeaderActivity$$ViewBinder<T extends ApplyClubLeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_qq_number, "field 'et_qq_number'");
    target.et_qq_number = finder.castView(view, R.id.et_qq_number, "field 'et_qq_number'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
    target.et_phone_number = finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
    view = finder.findRequiredView(source, R.id.et_school, "field 'et_school'");
    target.et_school = finder.castView(view, R.id.et_school, "field 'et_school'");
    // Each of the four clickable views gets its own DebouncingOnClickListener. Every one forwards
    // to click, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade' and method 'click'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    // Repeated taps before the main thread moves on are ignored, so one quick double tap produces
    // one call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_demo, "field 'tv_show_demo' and method 'click'");
    target.tv_show_demo = finder.castView(view, R.id.tv_show_demo, "field 'tv_show_demo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_student_card, "field 'iv_student_card' and method 'click'");
    target.iv_student_card = finder.castView(view, R.id.iv_student_card, "field 'iv_student_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'click'");
    target.text_submit = finder.castView(view, R.id.text_submit, "field 'text_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Only the fields are cleared; nothing here removes the listeners set in bind.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.et_name = null;
    target.et_qq_number = null;
    target.et_phone_number = null;
    target.et_school = null;
    target.tv_grade = null;
    target.tv_show_demo = null;
    target.iv_student_card = null;
    target.text_submit = null;
  }
}
