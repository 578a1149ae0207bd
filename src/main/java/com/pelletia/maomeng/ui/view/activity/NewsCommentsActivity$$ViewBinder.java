/*
 * Connects the comment screen's view fields to its layout. bind looks up each required view by
 * resource id in the given source and casts it to the field's type. unbind sets the same six
 * fields back to null, so the screen no longer holds those views after teardown.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class NewsCommentsActivity$$ViewBinder<T extends NewsCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids makes binding fail at this
    // point. The quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.rlayout_comment_num, "field 'rlayout_comment_num'");
    target.rlayout_comment_num = finder.castView(view, R.id.rlayout_comment_num, "field 'rlayout_comment_num'");
    view = finder.findRequiredView(source, R.id.img_comment, "field 'img_comment'");
    target.img_comment = finder.castView(view, R.id.img_comment, "field 'img_comment'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = finder.findRequiredView(source, R.id.edt_comment_content, "field 'edt_comment_content'");
    target.edt_comment_content = finder.castView(view, R.id.edt_comment_content, "field 'edt_comment_content'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mTurRV = null;
    target.rlayout_comment_num = null;
    target.img_comment = null;
    target.btn_send = null;
    target.edt_comment_content = null;
  }
}
