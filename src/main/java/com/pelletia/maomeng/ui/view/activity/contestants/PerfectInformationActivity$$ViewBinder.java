/*
 * Binds each view in the activity's layout to the matching field of PerfectInformationActivity and
 * wires up its clicks. bind looks up every id in the source view and casts it to the field's type.
 * Seven of the views also get a debouncing listener that forwards to the target's single onClick,
 * which tells the views apart by id. unbind only sets the sixteen fields back to null, so bind
 * must run before any field is used, and the fields must not be read after unbind.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.view.View;

import com.pelletia.maomeng.R;

/**
 * T may be the activity or any subclass of it, so one binder serves both and every field is
 * assigned straight on the target without reflection.
 */
public class PerfectInformationActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if an id is missing from the source, so a layout without one of
   * these views fails here instead of causing a null later. The quoted description appears in that
   * error and in any cast error from castView.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_introduction, "field 'etIntroduction'");
    target.etIntroduction = finder.castView(view, R.id.et_introduction, "field 'etIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_count_limit, "field 'tvCountLimit'");
    target.tvCountLimit = finder.castView(view, R.id.tv_count_limit, "field 'tvCountLimit'");
    view = finder.findRequiredView(source, R.id.iv_student_card, "field 'ivStudentCard' and method 'onClick'");
    target.ivStudentCard = finder.castView(view, R.id.iv_student_card, "field 'ivStudentCard'");
    // The debouncing listener ignores further clicks until the main thread has handled the pending
    // one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
    target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.tv_checkbox_description, "field 'tvCheckboxDescription' and method 'onClick'");
    target.tvCheckboxDescription = finder.castView(view, R.id.tv_checkbox_description, "field 'tvCheckboxDescription'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'onClick'");
    target.rl_video = finder.castView(view, R.id.rl_video, "field 'rl_video'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onClick'");
    target.btn_upload = finder.castView(view, R.id.btn_upload, "field 'btn_upload'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // topView and bottomView are declared as plain View, so no castView step is needed.
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = view;
    view = finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.tv_text_substandard, "field 'tvTextSubstandard'");
    target.tvTextSubstandard = finder.castView(view, R.id.tv_text_substandard, "field 'tvTextSubstandard'");
    view = finder.findRequiredView(source, R.id.tv_pic_substandard, "field 'tvPicSubstandard'");
    target.tvPicSubstandard = finder.castView(view, R.id.tv_pic_substandard, "field 'tvPicSubstandard'");
    view = finder.findRequiredView(source, R.id.tv_video_substandard, "field 'tvVideoSubstandard'");
    target.tvVideoSubstandard = finder.castView(view, R.id.tv_video_substandard, "field 'tvVideoSubstandard'");
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etIntroduction = null;
    target.tvCountLimit = null;
    target.ivStudentCard = null;
    target.ivRecord = null;
    target.videoView = null;
    target.checkbox = null;
    target.tvCheckboxDescription = null;
    target.rl_video = null;
    target.iv_close = null;
    target.btn_upload = null;
    target.topView = null;
    target.bottomView = null;
    target.tvTextSubstandard = null;
    target.tvPicSubstandard = null;
    target.tvVideoSubstandard = null;
  }
}
