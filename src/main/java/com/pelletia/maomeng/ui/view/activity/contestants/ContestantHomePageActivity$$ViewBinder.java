/*
 * Attaches the views of ContestantHomePageActivity's layout to the activity's fields and connects
 * seven of them to its click method. bind looks up each id in source through the Finder, casts the
 * view to the type of the receiving field and stores it on target. The text passed with each id
 * names the field, and the method where there is one, for the error raised when that view is
 * missing. unbind sets each field that bind filled back to null. bind needs a layout that is
 * already in place, which is why the activity calls ButterKnife.bind only after setContentView.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * The type bound lets bind write straight into the activity's fields. Those fields are
 * package-private, and this class lives in the same package, so no reflection is needed.
 */
public class ContestantHomePageActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from top to bottom in a fixed order. Each field is assigned before its view gets a
   * listener, so by the time a click can reach target.click, the field for that view already holds
   * a value.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the result of the current
    // findRequiredView into the cast and, where there is one, the listener setup.
    View view;
    // findRequiredView fails with the given description instead of returning null. A layout
    // without this id therefore stops the binding here, and no later field gets filled.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and click because this view is also wired to the click
    // handler below. The error text then points at both uses.
    view = finder.findRequiredView(source, R.id.img_xuanxiang, "field 'img_xuanxiang' and method 'click'");
    target.img_xuanxiang = finder.castView(view, R.id.img_xuanxiang, "field 'img_xuanxiang'");
    // ButterKnife's debouncing listener ignores a further click that arrives before the last
    // accepted one has been handled. That guard is shared by all such listeners, so quick taps on
    // two wired views count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view routes to the same click(View) method. The activity tells them apart by
        // view id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contestant_name, "field 'tv_contestant_name'");
    target.tv_contestant_name = finder.castView(view, R.id.tv_contestant_name, "field 'tv_contestant_name'");
    view = finder.findRequiredView(source, R.id.tv_contestant_major, "field 'tv_contestant_major'");
    target.tv_contestant_major = finder.castView(view, R.id.tv_contestant_major, "field 'tv_contestant_major'");
    view = finder.findRequiredView(source, R.id.tv_contestant_age, "field 'tv_contestant_age'");
    target.tv_contestant_age = finder.castView(view, R.id.tv_contestant_age, "field 'tv_contestant_age'");
    view = finder.findRequiredView(source, R.id.img_contestant_vote, "field 'img_contestant_vote'");
    target.img_contestant_vote = finder.castView(view, R.id.img_contestant_vote, "field 'img_contestant_vote'");
    view = finder.findRequiredView(source, R.id.text_vote_num, "field 'text_vote_num'");
    target.text_vote_num = finder.castView(view, R.id.text_vote_num, "field 'text_vote_num'");
    view = finder.findRequiredView(source, R.id.text_vote_gap, "field 'text_vote_gap'");
    target.text_vote_gap = finder.castView(view, R.id.text_vote_gap, "field 'text_vote_gap'");
    view = finder.findRequiredView(source, R.id.img_govote, "field 'img_govote' and method 'click'");
    target.img_govote = finder.castView(view, R.id.img_govote, "field 'img_govote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_contestant_recommend, "field 'img_contestant_recommend'");
    target.img_contestant_recommend = finder.castView(view, R.id.img_contestant_recommend, "field 'img_contestant_recommend'");
    view = finder.findRequiredView(source, R.id.text_recommend_num, "field 'text_recommend_num'");
    target.text_recommend_num = finder.castView(view, R.id.text_recommend_num, "field 'text_recommend_num'");
    view = finder.findRequiredView(source, R.id.text_recommend_gap, "field 'text_recommend_gap'");
    target.text_recommend_gap = finder.castView(view, R.id.text_recommend_gap, "field 'text_recommend_gap'");
    view = finder.findRequiredView(source, R.id.img_recommend, "field 'img_recommend'");
    target.img_recommend = finder.castView(view, R.id.img_recommend, "field 'img_recommend'");
    view = finder.findRequiredView(source, R.id.text_contestant_ranking, "field 'text_contestant_ranking'");
    target.text_contestant_ranking = finder.castView(view, R.id.text_contestant_ranking, "field 'text_contestant_ranking'");
    view = finder.findRequiredView(source, R.id.edit_contestant_profile, "field 'edit_contestant_profile'");
    target.edit_contestant_profile = finder.castView(view, R.id.edit_contestant_profile, "field 'edit_contestant_profile'");
    view = finder.findRequiredView(source, R.id.img_contestant_avatar, "field 'img_contestant_avatar'");
    target.img_contestant_avatar = finder.castView(view, R.id.img_contestant_avatar, "field 'img_contestant_avatar'");
    // The field is declared as a plain View, so the result is stored without a cast. The same
    // applies to line further down.
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mMediaController'");
    target.mMediaController = finder.castView(view, R.id.media_controller, "field 'mMediaController'");
    view = finder.findRequiredView(source, R.id.line_contestant_data, "field 'line_contestant_data'");
    target.line_contestant_data = finder.castView(view, R.id.line_contestant_data, "field 'line_contestant_data'");
    view = finder.findRequiredView(source, R.id.rel_vote, "field 'rel_vote'");
    target.rel_vote = finder.castView(view, R.id.rel_vote, "field 'rel_vote'");
    view = finder.findRequiredView(source, R.id.text_video_title, "field 'text_video_title'");
    target.text_video_title = finder.castView(view, R.id.text_video_title, "field 'text_video_title'");
    view = finder.findRequiredView(source, R.id.text_edit, "field 'text_edit' and method 'click'");
    target.text_edit = finder.castView(view, R.id.text_edit, "field 'text_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contestant_profile_num, "field 'txt_contestant_profile_num'");
    target.txt_contestant_profile_num = finder.castView(view, R.id.txt_contestant_profile_num, "field 'txt_contestant_profile_num'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rel_button, "field 'rel_button'");
    target.rel_button = finder.castView(view, R.id.rel_button, "field 'rel_button'");
    // button_replay and button_vote also report to click. In total seven views get listeners:
    // img_xuanxiang, img_govote, text_edit, button_replay, button_vote, img_bofang and img_tips.
    view = finder.findRequiredView(source, R.id.button_replay, "field 'button_replay' and method 'click'");
    target.button_replay = finder.castView(view, R.id.button_replay, "field 'button_replay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_vote, "field 'button_vote' and method 'click'");
    target.button_vote = finder.castView(view, R.id.button_vote, "field 'button_vote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bofang, "field 'img_bofang' and method 'click'");
    target.img_bofang = finder.castView(view, R.id.img_bofang, "field 'img_bofang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.img_video_pic, "field 'img_video_pic'");
    target.img_video_pic = finder.castView(view, R.id.img_video_pic, "field 'img_video_pic'");
    view = finder.findRequiredView(source, R.id.img_tips, "field 'img_tips' and method 'click'");
    target.img_tips = finder.castView(view, R.id.img_tips, "field 'img_tips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_contestant_video, "field 'rel_contestant_video'");
    target.rel_contestant_video = finder.castView(view, R.id.rel_contestant_video, "field 'rel_contestant_video'");
  }

  /**
   * Undoes bind for the same target. Only the fields are cleared; the listeners set in bind stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    // After this line and the ones below, any code in the activity that still reads a bound field
    // gets null. The activity must not touch these views once unbind has run.
    target.toolbar = null;
    target.img_xuanxiang = null;
    target.tv_contestant_name = null;
    target.tv_contestant_major = null;
    target.tv_contestant_age = null;
    target.img_contestant_vote = null;
    target.text_vote_num = null;
    target.text_vote_gap = null;
    target.img_govote = null;
    target.img_contestant_recommend = null;
    target.text_recommend_num = null;
    target.text_recommend_gap = null;
    target.img_recommend = null;
    target.text_contestant_ranking = null;
    target.edit_contestant_profile = null;
    target.img_contestant_avatar = null;
    target.mVideoLayout = null;
    target.mVideoView = null;
    target.mMediaController = null;
    target.line_contestant_data = null;
    target.rel_vote = null;
    target.text_video_title = null;
    target.text_edit = null;
    target.txt_contestant_profile_num = null;
    target.line = null;
    target.scrollView = null;
    target.rel_button = null;
    target.button_replay = null;
    target.button_vote = null;
    target.img_bofang = null;
    target.text_title = null;
    target.img_video_pic = null;
    target.img_tips = null;
    target.rel_contestant_video = null;
  }
}
