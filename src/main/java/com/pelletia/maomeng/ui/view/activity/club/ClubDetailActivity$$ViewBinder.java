/*
 * Binds the club detail activity's view fields to the views in its layout and wires the clicks of
 * seven of those views to the activity's single click method. bind looks up each id in the source
 * through the finder, casts the view to the field's declared type and stores it on the target. For
 * the clickable views it also attaches a debouncing listener that calls back into the target.
 * unbind clears the same fields afterwards.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ClubDetailActivity$$ViewBinder<T extends ClubDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after the target's layout is in place, since every lookup below searches source for an id
   * and findRequiredView fails, using the quoted description in its message, when the id is
   * absent, so the layout must contain all fifteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found View to the target field's declared type, here Toolbar; a view
    // of another class in the layout makes binding fail with this description.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_club_detail_bg, "field 'img_club_detail_bg'");
    target.img_club_detail_bg = finder.castView(view, R.id.img_club_detail_bg, "field 'img_club_detail_bg'");
    // The description names both the field and the click method because this one view fills a
    // field and also gets a listener, both from the same lookup.
    view = finder.findRequiredView(source, R.id.img_club_detail_avatar, "field 'img_club_detail_avatar' and method 'click'");
    target.img_club_detail_avatar = finder.castView(view, R.id.img_club_detail_avatar, "field 'img_club_detail_avatar'");
    // DebouncingOnClickListener drops further clicks on any bound view until a posted re-enable
    // runs, so a fast double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Hands over the clicked view itself, so the target's click method can tell the seven
        // sources apart by switching on getId().
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_club_detail_name, "field 'txt_club_detail_name'");
    target.txt_club_detail_name = finder.castView(view, R.id.txt_club_detail_name, "field 'txt_club_detail_name'");
    view = finder.findRequiredView(source, R.id.txt_club_detail_intro, "field 'txt_club_detail_intro'");
    target.txt_club_detail_intro = finder.castView(view, R.id.txt_club_detail_intro, "field 'txt_club_detail_intro'");
    view = finder.findRequiredView(source, R.id.img_club_detail_focus, "field 'img_club_detail_focus' and method 'click'");
    target.img_club_detail_focus = finder.castView(view, R.id.img_club_detail_focus, "field 'img_club_detail_focus'");
    // Same pattern as the avatar: one debouncing listener per view, all ending in target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The row layouts, not their inner count text views, are the click targets, so a tap anywhere
    // on a row reaches click.
    view = finder.findRequiredView(source, R.id.rlayout_club_level, "field 'rlayout_club_level' and method 'click'");
    target.rlayout_club_level = finder.castView(view, R.id.rlayout_club_level, "field 'rlayout_club_level'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_member_num, "field 'rlayout_member_num' and method 'click'");
    target.rlayout_member_num = finder.castView(view, R.id.rlayout_member_num, "field 'rlayout_member_num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_club_zhubo, "field 'rlayout_club_zhubo' and method 'click'");
    target.rlayout_club_zhubo = finder.castView(view, R.id.rlayout_club_zhubo, "field 'rlayout_club_zhubo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_club_activity, "field 'rlayout_club_activity' and method 'click'");
    target.rlayout_club_activity = finder.castView(view, R.id.rlayout_club_activity, "field 'rlayout_club_activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_club_shop, "field 'rlayout_club_shop' and method 'click'");
    target.rlayout_club_shop = finder.castView(view, R.id.rlayout_club_shop, "field 'rlayout_club_shop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The four count text views are bound as fields only, with no listener; the activity fills
    // them after the detail response arrives.
    view = finder.findRequiredView(source, R.id.txt_club_levels, "field 'txt_club_levels'");
    target.txt_club_levels = finder.castView(view, R.id.txt_club_levels, "field 'txt_club_levels'");
    view = finder.findRequiredView(source, R.id.txt_club_members, "field 'txt_club_members'");
    target.txt_club_members = finder.castView(view, R.id.txt_club_members, "field 'txt_club_members'");
    view = finder.findRequiredView(source, R.id.txt_club_anchors, "field 'txt_club_anchors'");
    target.txt_club_anchors = finder.castView(view, R.id.txt_club_anchors, "field 'txt_club_anchors'");
    view = finder.findRequiredView(source, R.id.txt_club_actives, "field 'txt_club_actives'");
    target.txt_club_actives = finder.castView(view, R.id.txt_club_actives, "field 'txt_club_actives'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order; listeners already set on the views are
   * left in place, and after this call any target code touching these fields sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.img_club_detail_bg = null;
    target.img_club_detail_avatar = null;
    target.txt_club_detail_name = null;
    target.txt_club_detail_intro = null;
    target.img_club_detail_focus = null;
    target.rlayout_club_level = null;
    target.rlayout_member_num = null;
    target.rlayout_club_zhubo = null;
    target.rlayout_club_activity = null;
    target.rlayout_club_shop = null;
    target.txt_club_levels = null;
    target.txt_club_members = null;
    target.txt_club_anchors = null;
    target.txt_club_actives = null;
  }
}
