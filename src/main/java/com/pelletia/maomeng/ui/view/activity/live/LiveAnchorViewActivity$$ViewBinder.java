/*
 * Connects a LiveAnchorViewActivity to the views in its layout through ButterKnife. bind first
 * lets the parent binder work on the same target. It then looks up each listed id through the
 * Finder, casts the view to the type of the matching activity field and stores it. On eighteen of
 * those views it installs a debounced listener that forwards taps to the activity's single
 * click(View) method. unbind runs the parent's unbind and then clears the stored fields, so bind
 * must run before code reads them, and they are null again after unbind.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * Bounded by T extends LiveAnchorViewActivity, so the same binder serves that activity or any
 * subclass, and every field it touches is resolved against T; extending the parent activity's
 * binder lets super.bind and super.unbind handle whatever that binder covers.
 */
public class LiveAnchorViewActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity> extends com.pelletia.maomeng.ui.view.activity.live.OpenCloseLiveRoomActivity$$ViewBinder<T> {
  /**
   * The finder decides where views are searched and source is what it searches in; all three
   * arguments pass unchanged to super.bind and to every lookup, so swapping the finder changes
   * where every view below is found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first; if it throws because one of its required views is missing,
    // none of the fields below get assigned.
    super.bind(finder, target, source);

    // A single local is reused for every lookup, so each setOnClickListener call acts on the view
    // found just before it; moving a listener block away from its lookup would attach that
    // listener to a different view.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source, putting
    // the quoted description in its message, and castView throws when the found view is not of the
    // field's declared type; both failures surface during bind rather than later as a null field.
    view = finder.findRequiredView(source, R.id.rel_live_top, "field 'rel_live_top'");
    target.rel_live_top = finder.castView(view, R.id.rel_live_top, "field 'rel_live_top'");
    view = finder.findRequiredView(source, R.id.rel_live_bottom, "field 'rel_live_bottom'");
    target.rel_live_bottom = finder.castView(view, R.id.rel_live_bottom, "field 'rel_live_bottom'");
    // The layout id cameraView is stored in field sv; searching the code by one of these names
    // will not find the other.
    view = finder.findRequiredView(source, R.id.cameraView, "field 'sv'");
    target.sv = finder.castView(view, R.id.cameraView, "field 'sv'");
    // Lookups whose description reads "and method 'click'" are both stored and wired, and the
    // listener goes onto the very view object just cast into the field.
    view = finder.findRequiredView(source, R.id.img_live_avatar, "field 'img_live_avatar' and method 'click'");
    target.img_live_avatar = finder.castView(view, R.id.img_live_avatar, "field 'img_live_avatar'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click is handled, further clicks on any debounced view are dropped until the main
    // thread posts the flag back on, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this method calls the same click(View), so the view passed in is the
        // only thing that tells one source of a tap from another inside that method.
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_live, "field 'rlayout_live'");
    target.rlayout_live = finder.castView(view, R.id.rlayout_live, "field 'rlayout_live'");
    view = finder.findRequiredView(source, R.id.text_live_people_num, "field 'text_live_people_num'");
    target.text_live_people_num = finder.castView(view, R.id.text_live_people_num, "field 'text_live_people_num'");
    view = finder.findRequiredView(source, R.id.text_live_gift_record, "field 'text_live_gift_record'");
    target.text_live_gift_record = finder.castView(view, R.id.text_live_gift_record, "field 'text_live_gift_record'");
    view = finder.findRequiredView(source, R.id.img_invite_anchor_msg, "field 'imgInviteAnchorMsg'");
    target.imgInviteAnchorMsg = finder.castView(view, R.id.img_invite_anchor_msg, "field 'imgInviteAnchorMsg'");
    view = finder.findRequiredView(source, R.id.rlayout_chat, "field 'rlayout_chat'");
    target.rlayout_chat = finder.castView(view, R.id.rlayout_chat, "field 'rlayout_chat'");
    view = finder.findRequiredView(source, R.id.edit_chat_text, "field 'edit_chat_text'");
    target.edit_chat_text = finder.castView(view, R.id.edit_chat_text, "field 'edit_chat_text'");
    view = finder.findRequiredView(source, R.id.rel_live_comment, "field 'rel_live_comment'");
    target.rel_live_comment = finder.castView(view, R.id.rel_live_comment, "field 'rel_live_comment'");
    view = finder.findRequiredView(source, R.id.img_honor, "field 'imgHonor'");
    target.imgHonor = finder.castView(view, R.id.img_honor, "field 'imgHonor'");
    view = finder.findRequiredView(source, R.id.recycler_online_people, "field 'recyclerOnlinePeople'");
    target.recyclerOnlinePeople = finder.castView(view, R.id.recycler_online_people, "field 'recyclerOnlinePeople'");
    view = finder.findRequiredView(source, R.id.tv_anchor_name, "field 'tvAnchorName'");
    target.tvAnchorName = finder.castView(view, R.id.tv_anchor_name, "field 'tvAnchorName'");
    view = finder.findRequiredView(source, R.id.recycler_chat, "field 'recyclerChat'");
    target.recyclerChat = finder.castView(view, R.id.recycler_chat, "field 'recyclerChat'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
    target.ll_chat = finder.castView(view, R.id.ll_chat, "field 'll_chat'");
    // Field and listener refer to the same view: relNewMsg keeps the reference for the activity's
    // own code, while taps on it reach click with v set to this view.
    view = finder.findRequiredView(source, R.id.rel_new_msg, "field 'relNewMsg' and method 'click'");
    target.relNewMsg = finder.castView(view, R.id.rel_new_msg, "field 'relNewMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_msg, "field 'tvNewMsg'");
    target.tvNewMsg = finder.castView(view, R.id.tv_new_msg, "field 'tvNewMsg'");
    // The id tv_sysmsg is stored in field tvComingMsg; as with sv, the field and id names differ.
    view = finder.findRequiredView(source, R.id.tv_sysmsg, "field 'tvComingMsg'");
    target.tvComingMsg = finder.castView(view, R.id.tv_sysmsg, "field 'tvComingMsg'");
    view = finder.findRequiredView(source, R.id.ll_inroom, "field 'llInroom'");
    target.llInroom = finder.castView(view, R.id.ll_inroom, "field 'llInroom'");
    view = finder.findRequiredView(source, R.id.rel_at_msg, "field 'rel_at_msg' and method 'click'");
    target.rel_at_msg = finder.castView(view, R.id.rel_at_msg, "field 'rel_at_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_chat_level, "field 'text_chat_level'");
    target.text_chat_level = finder.castView(view, R.id.text_chat_level, "field 'text_chat_level'");
    view = finder.findRequiredView(source, R.id.rl_edit_title, "field 'rl_edit_title'");
    target.rl_edit_title = finder.castView(view, R.id.rl_edit_title, "field 'rl_edit_title'");
    view = finder.findRequiredView(source, R.id.txt_title_num, "field 'txt_title_num'");
    target.txt_title_num = finder.castView(view, R.id.txt_title_num, "field 'txt_title_num'");
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edt_title'");
    target.edt_title = finder.castView(view, R.id.edt_title, "field 'edt_title'");
    view = finder.findRequiredView(source, R.id.img_gift_big, "field 'img_gift_big'");
    target.img_gift_big = finder.castView(view, R.id.img_gift_big, "field 'img_gift_big'");
    view = finder.findRequiredView(source, R.id.text_big_gift, "field 'text_big_gift'");
    target.text_big_gift = finder.castView(view, R.id.text_big_gift, "field 'text_big_gift'");
    view = finder.findRequiredView(source, R.id.rlayout_ling_girl, "field 'rlayout_ling_girl' and method 'click'");
    target.rlayout_ling_girl = finder.castView(view, R.id.rlayout_ling_girl, "field 'rlayout_ling_girl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_ling_girl, "field 'txt_ling_girl'");
    target.txt_ling_girl = finder.castView(view, R.id.txt_ling_girl, "field 'txt_ling_girl'");
    view = finder.findRequiredView(source, R.id.img_ling_girl, "field 'img_ling_girl'");
    target.img_ling_girl = finder.castView(view, R.id.img_ling_girl, "field 'img_ling_girl'");
    view = finder.findRequiredView(source, R.id.txt_shop_gift_prompt, "field 'txt_shop_gift_prompt' and method 'click'");
    target.txt_shop_gift_prompt = finder.castView(view, R.id.txt_shop_gift_prompt, "field 'txt_shop_gift_prompt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_server_notice, "field 'rlayout_server_notice'");
    target.rlayout_server_notice = finder.castView(view, R.id.rlayout_server_notice, "field 'rlayout_server_notice'");
    view = finder.findRequiredView(source, R.id.txt_server_notice, "field 'txt_server_notice'");
    target.txt_server_notice = finder.castView(view, R.id.txt_server_notice, "field 'txt_server_notice'");
    view = finder.findRequiredView(source, R.id.img_server_notice_avatar, "field 'img_server_notice_avatar'");
    target.img_server_notice_avatar = finder.castView(view, R.id.img_server_notice_avatar, "field 'img_server_notice_avatar'");
    view = finder.findRequiredView(source, R.id.server_notice_view, "field 'server_notice_view'");
    target.server_notice_view = finder.castView(view, R.id.server_notice_view, "field 'server_notice_view'");
    // text_chat_send is wired to click, while edit_chat_text, bound earlier, gets no listener from
    // this binder.
    view = finder.findRequiredView(source, R.id.text_chat_send, "field 'text_chat_send' and method 'click'");
    target.text_chat_send = finder.castView(view, R.id.text_chat_send, "field 'text_chat_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The id bottom_gift_anim_view is stored in field mGiftAnimBarTBOTTOM, whose name does not
    // follow the id.
    view = finder.findRequiredView(source, R.id.bottom_gift_anim_view, "field 'mGiftAnimBarTBOTTOM'");
    target.mGiftAnimBarTBOTTOM = finder.castView(view, R.id.bottom_gift_anim_view, "field 'mGiftAnimBarTBOTTOM'");
    view = finder.findRequiredView(source, R.id.rl_invite_anchor, "field 'rlInviteAnchor'");
    target.rlInviteAnchor = finder.castView(view, R.id.rl_invite_anchor, "field 'rlInviteAnchor'");
    view = finder.findRequiredView(source, R.id.img_loading, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.img_loading, "field 'imgLoading'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_another_anchor_name, "field 'tvAnotherAnchorName'");
    target.tvAnotherAnchorName = finder.castView(view, R.id.tv_another_anchor_name, "field 'tvAnotherAnchorName'");
    view = finder.findRequiredView(source, R.id.img_close_link, "field 'imgCloseLink' and method 'click'");
    target.imgCloseLink = finder.castView(view, R.id.img_close_link, "field 'imgCloseLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The id rl_pace_of_exo_player is stored in field rlPlayer.
    view = finder.findRequiredView(source, R.id.rl_pace_of_exo_player, "field 'rlPlayer'");
    target.rlPlayer = finder.castView(view, R.id.rl_pace_of_exo_player, "field 'rlPlayer'");
    view = finder.findRequiredView(source, R.id.danA, "field 'danA'");
    target.danA = finder.castView(view, R.id.danA, "field 'danA'");
    view = finder.findRequiredView(source, R.id.danB, "field 'danB'");
    target.danB = finder.castView(view, R.id.danB, "field 'danB'");
    view = finder.findRequiredView(source, R.id.switch_btn_danmu, "field 'switch_btn_danmu'");
    target.switch_btn_danmu = finder.castView(view, R.id.switch_btn_danmu, "field 'switch_btn_danmu'");
    view = finder.findRequiredView(source, R.id.rl_bowl, "field 'rlBowl'");
    target.rlBowl = finder.castView(view, R.id.rl_bowl, "field 'rlBowl'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_bowl, "field 'ivBowl' and method 'click'");
    target.ivBowl = finder.castView(view, R.id.iv_bowl, "field 'ivBowl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The id pager goes into mViewPager; castView takes its target type from each field's declared
    // type, so the layout must use a class compatible with that type or bind throws here.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.img_phiz, "field 'img_phiz'");
    target.img_phiz = finder.castView(view, R.id.img_phiz, "field 'img_phiz'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.emotion_layout, "field 'emotion_layout'");
    target.emotion_layout = finder.castView(view, R.id.emotion_layout, "field 'emotion_layout'");
    // From here on the lookups carry only "method 'click'": each view is found so its listener can
    // be set, but no field keeps it, which is why unbind has no entries for these ten ids.
    view = finder.findRequiredView(source, R.id.img_live_close, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_close, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_start_live, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_live_content, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_gift_record, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_invite_anchor, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_h5_entrance, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_up, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_redbag, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // root_layout is the last view wired; like the others it forwards to click, so that method
    // also receives taps that land on this layout itself.
    view = finder.findRequiredView(source, R.id.root_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears only the references; the listeners set in bind stay attached to their views and still
   * point at target.
   */
  @Override public void unbind(T target) {
    // The parent's unbind runs before this class clears its own fields, the same parent-first
    // order that bind uses.
    super.unbind(target);

    // Fields are cleared in the same order bind assigned them, one line per field; after this the
    // activity's own code reading any of them sees null until the next bind.
    target.rel_live_top = null;
    target.rel_live_bottom = null;
    target.sv = null;
    target.img_live_avatar = null;
    target.rlayout_live = null;
    target.text_live_people_num = null;
    target.text_live_gift_record = null;
    target.imgInviteAnchorMsg = null;
    target.rlayout_chat = null;
    target.edit_chat_text = null;
    target.rel_live_comment = null;
    target.imgHonor = null;
    target.recyclerOnlinePeople = null;
    target.tvAnchorName = null;
    target.recyclerChat = null;
    target.ll_chat = null;
    target.relNewMsg = null;
    target.tvNewMsg = null;
    target.tvComingMsg = null;
    target.llInroom = null;
    target.rel_at_msg = null;
    target.text_chat_level = null;
    target.rl_edit_title = null;
    target.txt_title_num = null;
    target.edt_title = null;
    target.img_gift_big = null;
    target.text_big_gift = null;
    target.rlayout_ling_girl = null;
    target.txt_ling_girl = null;
    target.img_ling_girl = null;
    target.txt_shop_gift_prompt = null;
    target.rlayout_server_notice = null;
    target.txt_server_notice = null;
    target.img_server_notice_avatar = null;
    target.server_notice_view = null;
    target.text_chat_send = null;
    target.mGiftAnimBarTBOTTOM = null;
    target.rlInviteAnchor = null;
    target.imgLoading = null;
    target.tvStatus = null;
    target.tvAnotherAnchorName = null;
    target.imgCloseLink = null;
    target.rlPlayer = null;
    target.danA = null;
    target.danB = null;
    target.switch_btn_danmu = null;
    target.rlBowl = null;
    target.tvTime = null;
    target.ivBowl = null;
    target.mViewPager = null;
    target.img_phiz = null;
    target.list = null;
    // Clearing ends with emotion_layout, the last field bound; a field added to bind needs a
    // matching line here or it keeps holding its view after unbind.
    target.emotion_layout = null;
  }
}
