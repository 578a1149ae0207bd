/*
 * Wires the activity's views to their fields and the share button to its click method. bind looks
 * up ten views in the source by id, casts each one and stores it on the target. It also gives the
 * share image a debounced listener that calls target.click. unbind clears the same ten fields.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class NewsVideoActivity$$ViewBinder<T extends NewsVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.stream_player_view, "field 'playerView'");
    target.playerView = finder.castView(view, R.id.stream_player_view, "field 'playerView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.rlayout_comment, "field 'rlayout_comment'");
    target.rlayout_comment = finder.castView(view, R.id.rlayout_comment, "field 'rlayout_comment'");
    view = finder.findRequiredView(source, R.id.rlayout_comment_num, "field 'rlayout_comment_num'");
    target.rlayout_comment_num = finder.castView(view, R.id.rlayout_comment_num, "field 'rlayout_comment_num'");
    view = finder.findRequiredView(source, R.id.img_comment, "field 'img_comment'");
    target.img_comment = finder.castView(view, R.id.img_comment, "field 'img_comment'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = finder.findRequiredView(source, R.id.edt_comment_content, "field 'edt_comment_content'");
    target.edt_comment_content = finder.castView(view, R.id.edt_comment_content, "field 'edt_comment_content'");
    // The description names both the field and the click method, because the same view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'click'");
    target.img_share = finder.castView(view, R.id.img_share, "field 'img_share'");
    // The debouncing listener drops a second tap that comes before the first one has finished, so
    // one quick double tap opens one share window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.toolbar = null;
    target.playerView = null;
    target.mTurRV = null;
    target.rlayout_comment = null;
    target.rlayout_comment_num = null;
    target.img_comment = null;
    target.btn_send = null;
    target.edt_comment_content = null;
    target.img_share = null;
  }
}
