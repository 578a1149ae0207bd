/*
 * Wires the views of VideoPlayActivity's layout into its fields and sends clicks on the replay and
 * vote buttons to its click method, while unbind clears the same seven fields. bind looks each
 * view up by id with findRequiredView, which fails with the given description when the view is
 * absent, then casts it to the field's type.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.universalvideoview.UniversalMediaController;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.mine.UniversalVideoView;

// Generated code from Butter Knife. Do not modify!
public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mVideoLayout is declared as a plain View, so this lookup needs no typed cast.
    view = (View) finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'"), R.id.videoView, "field 'mVideoView'");
    target.mVideoView = (UniversalVideoView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.media_controller, "field 'mMediaController'"), R.id.media_controller, "field 'mMediaController'");
    target.mMediaController = (UniversalMediaController) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rel_button, "field 'rel_button'"), R.id.rel_button, "field 'rel_button'");
    target.rel_button = (RelativeLayout) view;
    // Each button keeps the found view in a local so that the same instance gets a
    // DebouncingOnClickListener. Every press reaches target.click with the pressed view, which
    // then switches on its id.
    view = (View) finder.findRequiredView(source, R.id.button_replay, "field 'button_replay' and method 'click'");
    target.button_replay = finder.castView(view, R.id.button_replay, "field 'button_replay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });

    view = (View) finder.findRequiredView(source, R.id.button_vote, "field 'button_vote' and method 'click'");
    target.button_vote = finder.castView(view, R.id.button_vote, "field 'button_vote'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });

    view = finder.castView((View) finder.findRequiredView(source, R.id.rel_live_content, "field 'rel_live_content'"), R.id.rel_live_content, "field 'rel_live_content'");
    target.rel_live_content = (RelativeLayout) view;
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mMediaController = null;
    target.rel_button = null;
    target.button_replay = null;
    target.button_vote = null;
    target.rel_live_content = null;
  }
}
