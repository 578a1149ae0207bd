/*
 * Connects LiveUIFragment's view fields to the views of its layout and routes three views' taps to
 * its click method. bind looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. For three of those views it also attaches a click listener. unbind
 * clears the same fields afterwards.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * Works for LiveUIFragment or any subclass T, so the fields it sets must be visible from this
 * package.
 */
public class LiveUIFragment$$ViewBinder<T extends LiveUIFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view is
   * not of the field's type. The quoted text names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener must be attached right after its
    // own lookup, before the next lookup overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.rel_live_top, "field 'rel_live_top'");
    target.rel_live_top = finder.castView(view, R.id.rel_live_top, "field 'rel_live_top'");
    view = finder.findRequiredView(source, R.id.rel_live_bottom, "field 'rel_live_bottom'");
    target.rel_live_bottom = finder.castView(view, R.id.rel_live_bottom, "field 'rel_live_bottom'");
    view = finder.findRequiredView(source, R.id.img_live_avatar, "field 'img_live_avatar'");
    target.img_live_avatar = finder.castView(view, R.id.img_live_avatar, "field 'img_live_avatar'");
    view = finder.findRequiredView(source, R.id.text_live_people_num, "field 'text_live_people_num'");
    target.text_live_people_num = finder.castView(view, R.id.text_live_people_num, "field 'text_live_people_num'");
    view = finder.findRequiredView(source, R.id.rlayout_people_num, "field 'rlayout_people_num'");
    target.rlayout_people_num = finder.castView(view, R.id.rlayout_people_num, "field 'rlayout_people_num'");
    view = finder.findRequiredView(source, R.id.rlayout_gift_record, "field 'rlayout_gift_record'");
    target.rlayout_gift_record = finder.castView(view, R.id.rlayout_gift_record, "field 'rlayout_gift_record'");
    view = finder.findRequiredView(source, R.id.text_live_gift_record, "field 'text_live_gift_record'");
    target.text_live_gift_record = finder.castView(view, R.id.text_live_gift_record, "field 'text_live_gift_record'");
    view = finder.findRequiredView(source, R.id.img_live_comment, "field 'img_live_comment' and method 'click'");
    target.img_live_comment = finder.castView(view, R.id.img_live_comment, "field 'img_live_comment'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // target is declared final so this anonymous listener can capture it. click then picks its
      // branch from the id of the tapped view p0.
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_gift_button, "field 'img_gift_button'");
    target.img_gift_button = finder.castView(view, R.id.img_gift_button, "field 'img_gift_button'");
    view = finder.findRequiredView(source, R.id.img_live_share, "field 'img_live_share'");
    target.img_live_share = finder.castView(view, R.id.img_live_share, "field 'img_live_share'");
    // The close button follows the same pattern as the comment button: it gets a field and a
    // listener that calls click.
    view = finder.findRequiredView(source, R.id.img_live_close, "field 'img_live_close' and method 'click'");
    target.img_live_close = finder.castView(view, R.id.img_live_close, "field 'img_live_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_live_fouces, "field 'img_live_fouces'");
    target.img_live_fouces = finder.castView(view, R.id.img_live_fouces, "field 'img_live_fouces'");
    view = finder.findRequiredView(source, R.id.img_live_shop, "field 'img_live_shop'");
    target.img_live_shop = finder.castView(view, R.id.img_live_shop, "field 'img_live_shop'");
    view = finder.findRequiredView(source, R.id.edit_chat_text, "field 'edit_chat_text'");
    target.edit_chat_text = finder.castView(view, R.id.edit_chat_text, "field 'edit_chat_text'");
    view = finder.findRequiredView(source, R.id.rel_live_comment, "field 'rel_live_comment'");
    target.rel_live_comment = finder.castView(view, R.id.rel_live_comment, "field 'rel_live_comment'");
    view = finder.findRequiredView(source, R.id.text_chat_send, "field 'text_chat_send'");
    target.text_chat_send = finder.castView(view, R.id.text_chat_send, "field 'text_chat_send'");
    view = finder.findRequiredView(source, R.id.edit_gift_send_other, "field 'edit_gift_send_other'");
    target.edit_gift_send_other = finder.castView(view, R.id.edit_gift_send_other, "field 'edit_gift_send_other'");
    view = finder.findRequiredView(source, R.id.text_gift_send, "field 'text_gift_send'");
    target.text_gift_send = finder.castView(view, R.id.text_gift_send, "field 'text_gift_send'");
    // rel_live_content gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rel_live_content, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Sets to null every field that bind assigned, so the fragment stops referring to the old views.
   * The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.rel_live_top = null;
    target.rel_live_bottom = null;
    target.img_live_avatar = null;
    target.text_live_people_num = null;
    target.rlayout_people_num = null;
    target.rlayout_gift_record = null;
    target.text_live_gift_record = null;
    target.img_live_comment = null;
    target.img_gift_button = null;
    target.img_live_share = null;
    target.img_live_close = null;
    target.img_live_fouces = null;
    target.img_live_shop = null;
    target.edit_chat_text = null;
    target.rel_live_comment = null;
    target.text_chat_send = null;
    target.edit_gift_send_other = null;
    target.text_gift_send = null;
  }
}
