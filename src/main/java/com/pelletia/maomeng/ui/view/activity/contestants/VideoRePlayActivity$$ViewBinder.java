/*
 * Connects each view field of VideoRePlayActivity to its layout view, and clears those fields
 * again. bind looks up every id with findRequiredView, casts the view to the field's type and
 * stores it on the target. The replay and vote buttons also get a listener that forwards taps to
 * click. unbind sets the same fields to null, so it belongs after bind; any field read after
 * unbind is null.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class VideoRePlayActivity$$ViewBinder<T extends VideoRePlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    // mVideoLayout is declared as a plain View, so it is stored without a cast.
    target.mVideoLayout = view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mMediaController'");
    target.mMediaController = finder.castView(view, R.id.media_controller, "field 'mMediaController'");
    view = finder.findRequiredView(source, R.id.rel_button, "field 'rel_button'");
    target.rel_button = finder.castView(view, R.id.rel_button, "field 'rel_button'");
    // Both buttons route through a DebouncingOnClickListener into click(), so rapid repeat taps are
    // ignored.
    view = finder.findRequiredView(source, R.id.button_replay, "field 'button_replay' and method 'click'");
    target.button_replay = finder.castView(view, R.id.button_replay, "field 'button_replay'");
    // The listener goes on the same view object that was just stored in button_replay. It passes
    // the tapped view on, so click can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_vote, "field 'button_vote' and method 'click'");
    target.button_vote = finder.castView(view, R.id.button_vote, "field 'button_vote'");
    // This vote listener calls the same click method as the replay button; click switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_live_content, "field 'rel_live_content'");
    target.rel_live_content = finder.castView(view, R.id.rel_live_content, "field 'rel_live_content'");
    view = finder.findRequiredView(source, R.id.recycler_chat, "field 'recyclerChat'");
    target.recyclerChat = finder.castView(view, R.id.recycler_chat, "field 'recyclerChat'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
    target.ll_chat = finder.castView(view, R.id.ll_chat, "field 'll_chat'");
    view = finder.findRequiredView(source, R.id.tv_sysmsg, "field 'tvComingMsg'");
    target.tvComingMsg = finder.castView(view, R.id.tv_sysmsg, "field 'tvComingMsg'");
    view = finder.findRequiredView(source, R.id.ll_inroom, "field 'llInroom'");
    target.llInroom = finder.castView(view, R.id.ll_inroom, "field 'llInroom'");
    view = finder.findRequiredView(source, R.id.img_gift_big, "field 'img_gift_big'");
    target.img_gift_big = finder.castView(view, R.id.img_gift_big, "field 'img_gift_big'");
    view = finder.findRequiredView(source, R.id.text_big_gift, "field 'text_big_gift'");
    target.text_big_gift = finder.castView(view, R.id.text_big_gift, "field 'text_big_gift'");
    view = finder.findRequiredView(source, R.id.img_honor, "field 'imgHonor'");
    target.imgHonor = finder.castView(view, R.id.img_honor, "field 'imgHonor'");
    view = finder.findRequiredView(source, R.id.text_chat_level, "field 'text_chat_level'");
    target.text_chat_level = finder.castView(view, R.id.text_chat_level, "field 'text_chat_level'");
    view = finder.findRequiredView(source, R.id.top_gift_anim_view, "field 'mGiftAnimBarTOP'");
    target.mGiftAnimBarTOP = finder.castView(view, R.id.top_gift_anim_view, "field 'mGiftAnimBarTOP'");
    view = finder.findRequiredView(source, R.id.bottom_gift_anim_view, "field 'mGiftAnimBarTBOTTOM'");
    target.mGiftAnimBarTBOTTOM = finder.castView(view, R.id.bottom_gift_anim_view, "field 'mGiftAnimBarTBOTTOM'");
    // danA and danB are the two danmaku channels that onCreate registers with one
    // DanmakuActionManager.
    view = finder.findRequiredView(source, R.id.danA, "field 'danA'");
    target.danA = finder.castView(view, R.id.danA, "field 'danA'");
    view = finder.findRequiredView(source, R.id.danB, "field 'danB'");
    target.danB = finder.castView(view, R.id.danB, "field 'danB'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.mVideoLayout = null;

    target.mVideoView = null;

    target.mMediaController = null;

    target.rel_button = null;

    target.button_replay = null;

    target.button_vote = null;

    target.rel_live_content = null;

    target.recyclerChat = null;

    target.ll_chat = null;

    target.tvComingMsg = null;

    target.llInroom = null;

    target.img_gift_big = null;

    target.text_big_gift = null;

    target.imgHonor = null;

    target.text_chat_level = null;

    target.mGiftAnimBarTOP = null;

    target.mGiftAnimBarTBOTTOM = null;

    target.danA = null;

    target.danB = null;
  }
}
