/*
 * Wires the chat fragment's layout to its fields and click handling. bind looks up each id in
 * source through the finder, casts the view to the type of the matching field on target and stores
 * it. For the ids that take clicks, it installs a debouncing listener that forwards the view to
 * target.click. unbind later sets every field that bind filled back to null. bind must run once
 * the layout exists, and unbind clears only fields, so the click listeners stay on the views.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * T is bounded by LiveChatFragment, so every field write and the click call resolve against that
 * class, and one binder serves its subclasses too. The fields are written directly, so they must
 * not be private, and this binder must stay in the fragment's package.
 */
public class LiveChatFragment$$ViewBinder<T extends LiveChatFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If source holds no view with an id, findRequiredView throws
   * IllegalStateException with that lookup's description string in the message, and binding stops
   * there with the earlier fields already set. The description strings are used only in such error
   * messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener applies to the view
    // fetched just before it, so a lookup and its listener must stay together if the order
    // changes.
    View view;
    // source is whatever bind was called with, such as a root view or an activity; the finder
    // knows how to search it, so this class never searches the view tree itself.
    view = finder.findRequiredView(source, R.id.recycler_chat, "field 'recyclerChat'");
    // castView takes its result type from the field being assigned, so a layout widget of an
    // incompatible class fails here, at bind time, with an error naming the field, rather than
    // later when the field is used.
    target.recyclerChat = finder.castView(view, R.id.recycler_chat, "field 'recyclerChat'");
    view = finder.findRequiredView(source, R.id.ll_chat, "field 'll_chat'");
    target.ll_chat = finder.castView(view, R.id.ll_chat, "field 'll_chat'");
    view = finder.findRequiredView(source, R.id.tv_sysmsg, "field 'tvComingMsg'");
    target.tvComingMsg = finder.castView(view, R.id.tv_sysmsg, "field 'tvComingMsg'");
    view = finder.findRequiredView(source, R.id.ll_inroom, "field 'llInroom'");
    target.llInroom = finder.castView(view, R.id.ll_inroom, "field 'llInroom'");
    // This id both fills a field and takes clicks, which is why its description string names both
    // roles.
    view = finder.findRequiredView(source, R.id.rel_new_msg, "field 'relNewMsg' and method 'click'");
    target.relNewMsg = finder.castView(view, R.id.rel_new_msg, "field 'relNewMsg'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main thread. The flag it uses is shared by all such listeners, so two
    // quick taps on any of these views within the same frame run click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable id routes to the same target.click, so the view passed in is the only
        // thing that tells the handler which control was tapped.
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_msg, "field 'tvNewMsg'");
    target.tvNewMsg = finder.castView(view, R.id.tv_new_msg, "field 'tvNewMsg'");
    view = finder.findRequiredView(source, R.id.rel_at_msg, "field 'rel_at_msg' and method 'click'");
    target.rel_at_msg = finder.castView(view, R.id.rel_at_msg, "field 'rel_at_msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_live_top, "field 'rel_live_top'");
    target.rel_live_top = finder.castView(view, R.id.rel_live_top, "field 'rel_live_top'");
    view = finder.findRequiredView(source, R.id.rel_live_bottom, "field 'rel_live_bottom'");
    target.rel_live_bottom = finder.castView(view, R.id.rel_live_bottom, "field 'rel_live_bottom'");
    view = finder.findRequiredView(source, R.id.img_live_avatar, "field 'img_live_avatar' and method 'click'");
    target.img_live_avatar = finder.castView(view, R.id.img_live_avatar, "field 'img_live_avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_live_shop, "field 'img_live_shop' and method 'click'");
    target.img_live_shop = finder.castView(view, R.id.img_live_shop, "field 'img_live_shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_live_content, "field 'rel_live_content' and method 'click'");
    target.rel_live_content = finder.castView(view, R.id.rel_live_content, "field 'rel_live_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_gift_big, "field 'img_gift_big'");
    target.img_gift_big = finder.castView(view, R.id.img_gift_big, "field 'img_gift_big'");
    view = finder.findRequiredView(source, R.id.text_big_gift, "field 'text_big_gift'");
    target.text_big_gift = finder.castView(view, R.id.text_big_gift, "field 'text_big_gift'");
    view = finder.findRequiredView(source, R.id.edit_chat_text, "field 'edit_chat_text'");
    target.edit_chat_text = finder.castView(view, R.id.edit_chat_text, "field 'edit_chat_text'");
    view = finder.findRequiredView(source, R.id.rel_live_comment, "field 'rel_live_comment'");
    target.rel_live_comment = finder.castView(view, R.id.rel_live_comment, "field 'rel_live_comment'");
    view = finder.findRequiredView(source, R.id.text_chat_send, "field 'text_chat_send' and method 'click'");
    target.text_chat_send = finder.castView(view, R.id.text_chat_send, "field 'text_chat_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_honor, "field 'imgHonor'");
    target.imgHonor = finder.castView(view, R.id.img_honor, "field 'imgHonor'");
    view = finder.findRequiredView(source, R.id.text_chat_level, "field 'text_chat_level'");
    target.text_chat_level = finder.castView(view, R.id.text_chat_level, "field 'text_chat_level'");
    view = finder.findRequiredView(source, R.id.rlayout_server_notice, "field 'rlayout_server_notice'");
    target.rlayout_server_notice = finder.castView(view, R.id.rlayout_server_notice, "field 'rlayout_server_notice'");
    view = finder.findRequiredView(source, R.id.txt_server_notice, "field 'txt_server_notice'");
    target.txt_server_notice = finder.castView(view, R.id.txt_server_notice, "field 'txt_server_notice'");
    view = finder.findRequiredView(source, R.id.img_server_notice_avatar, "field 'img_server_notice_avatar'");
    target.img_server_notice_avatar = finder.castView(view, R.id.img_server_notice_avatar, "field 'img_server_notice_avatar'");
    view = finder.findRequiredView(source, R.id.server_notice_view, "field 'server_notice_view'");
    target.server_notice_view = finder.castView(view, R.id.server_notice_view, "field 'server_notice_view'");
    view = finder.findRequiredView(source, R.id.recycler_online_people, "field 'recyclerOnlinePeople'");
    target.recyclerOnlinePeople = finder.castView(view, R.id.recycler_online_people, "field 'recyclerOnlinePeople'");
    // Field names on target are used exactly as declared, so renaming a field in the fragment
    // needs the same change here and in unbind, or this class no longer compiles.
    view = finder.findRequiredView(source, R.id.top_gift_anim_view, "field 'mGiftAnimBarTOP'");
    target.mGiftAnimBarTOP = finder.castView(view, R.id.top_gift_anim_view, "field 'mGiftAnimBarTOP'");
    view = finder.findRequiredView(source, R.id.bottom_gift_anim_view, "field 'mGiftAnimBarTBOTTOM'");
    target.mGiftAnimBarTBOTTOM = finder.castView(view, R.id.bottom_gift_anim_view, "field 'mGiftAnimBarTBOTTOM'");
    view = finder.findRequiredView(source, R.id.rl_invite_anchor, "field 'rlInviteAnchor' and method 'click'");
    target.rlInviteAnchor = finder.castView(view, R.id.rl_invite_anchor, "field 'rlInviteAnchor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_loading, "field 'imgLoading'");
    target.imgLoading = finder.castView(view, R.id.img_loading, "field 'imgLoading'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_another_anchor_name, "field 'tvAnotherAnchorName'");
    target.tvAnotherAnchorName = finder.castView(view, R.id.tv_another_anchor_name, "field 'tvAnotherAnchorName'");
    view = finder.findRequiredView(source, R.id.danA, "field 'danA'");
    target.danA = finder.castView(view, R.id.danA, "field 'danA'");
    view = finder.findRequiredView(source, R.id.danB, "field 'danB'");
    target.danB = finder.castView(view, R.id.danB, "field 'danB'");
    view = finder.findRequiredView(source, R.id.switch_btn_danmu, "field 'switch_btn_danmu'");
    target.switch_btn_danmu = finder.castView(view, R.id.switch_btn_danmu, "field 'switch_btn_danmu'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.red_point_phiz, "field 'red_point_phiz'");
    target.red_point_phiz = finder.castView(view, R.id.red_point_phiz, "field 'red_point_phiz'");
    view = finder.findRequiredView(source, R.id.red_point_live_shop, "field 'red_point_live_shop'");
    target.red_point_live_shop = finder.castView(view, R.id.red_point_live_shop, "field 'red_point_live_shop'");
    view = finder.findRequiredView(source, R.id.red_point_gift, "field 'red_point_gift'");
    target.red_point_gift = finder.castView(view, R.id.red_point_gift, "field 'red_point_gift'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.img_phiz, "field 'img_phiz' and method 'click'");
    target.img_phiz = finder.castView(view, R.id.img_phiz, "field 'img_phiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.emotion_layout, "field 'emotion_layout'");
    target.emotion_layout = finder.castView(view, R.id.emotion_layout, "field 'emotion_layout'");
    // From here to the end of bind, ids are looked up only to attach a click listener. They have
    // no field, so unbind has nothing to clear for them, and the fragment reaches these views only
    // through the v passed to click.
    view = finder.findRequiredView(source, R.id.img_live_close, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_live_comment, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.root_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_gift_button, "method 'click'");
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
    view = finder.findRequiredView(source, R.id.rlayout_people_num, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_ling_girl, "method 'click'");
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
  }

  /**
   * Nulls, in the same order as bind, each of the 41 fields that bind assigned. The listener-only
   * views need no entry, and the click listeners set in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    // Clearing the references keeps a detached view tree from staying reachable through the
    // fragment, which can outlive its views.
    target.recyclerChat = null;
    target.ll_chat = null;
    target.tvComingMsg = null;
    target.llInroom = null;
    target.relNewMsg = null;
    target.tvNewMsg = null;
    target.rel_at_msg = null;
    target.rel_live_top = null;
    target.rel_live_bottom = null;
    target.img_live_avatar = null;
    target.img_live_shop = null;
    target.rel_live_content = null;
    target.img_gift_big = null;
    target.text_big_gift = null;
    target.edit_chat_text = null;
    target.rel_live_comment = null;
    target.text_chat_send = null;
    target.imgHonor = null;
    target.text_chat_level = null;
    target.rlayout_server_notice = null;
    target.txt_server_notice = null;
    target.img_server_notice_avatar = null;
    target.server_notice_view = null;
    target.recyclerOnlinePeople = null;
    target.mGiftAnimBarTOP = null;
    target.mGiftAnimBarTBOTTOM = null;
    target.rlInviteAnchor = null;
    target.imgLoading = null;
    target.tvStatus = null;
    target.tvAnotherAnchorName = null;
    target.danA = null;
    target.danB = null;
    target.switch_btn_danmu = null;
    target.ll_bottom = null;
    target.red_point_phiz = null;
    target.red_point_live_shop = null;
    target.red_point_gift = null;
    target.mViewPager = null;
    target.img_phiz = null;
    target.list = null;
    target.emotion_layout = null;
  }
}
