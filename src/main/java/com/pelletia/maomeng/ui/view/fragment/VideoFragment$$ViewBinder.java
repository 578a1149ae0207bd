/*
 * Binds the video fragment's four views by id into its fields and sends clicks on the add-video
 * view to click(View); unbind clears the fields. Each lookup throws if its view is missing, naming
 * the field in the error.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_my_video, "field 'recy_my_video'");
    target.recy_my_video = finder.castView(view, R.id.recy_my_video, "field 'recy_my_video'");
    view = finder.findRequiredView(source, R.id.rel_add_video, "field 'rel_add_video' and method 'click'");
    target.rel_add_video = finder.castView(view, R.id.rel_add_video, "field 'rel_add_video'");
    // DebouncingOnClickListener ignores further clicks until a posted runnable re-enables it, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_nodata, "field 'text_nodata'");
    target.text_nodata = finder.castView(view, R.id.text_nodata, "field 'text_nodata'");
    view = finder.findRequiredView(source, R.id.rt_nodingyue, "field 'rt_nodingyue'");
    target.rt_nodingyue = finder.castView(view, R.id.rt_nodingyue, "field 'rt_nodingyue'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.recy_my_video = null;
    target.rel_add_video = null;
    target.text_nodata = null;
    target.rt_nodingyue = null;
  }
}
