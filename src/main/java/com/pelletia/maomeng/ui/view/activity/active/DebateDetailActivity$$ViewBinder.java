/*
 * Connects DebateDetailActivity's view fields to the views in an inflated layout. bind takes the
 * source, looks up each view id through the finder, casts it to the field's declared type where
 * needed and stores it on the target. unbind sets those same fields back to null. bind must run
 * before any code reads these fields, and after unbind they all read null again.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

/**
 * Generic over T so that any subclass of DebateDetailActivity can use this binder, because the
 * fields are written through the target reference.
 */
public class DebateDetailActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The target passes its inflated root view as source (see createLoadedView). Lookups happen one
   * after another, so if one required id is missing, no later field gets assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, just until it is cast and stored in its field.
    View view;
    // A required lookup fails at once if the id is absent from source, and the quoted text names
    // the field in that error. So a layout without R.id.toolbar stops binding here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the plain View to the field's declared type, here a Toolbar. The same
    // field description appears in the error if the view has a different class.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_debate_detail_avatar, "field 'img_debate_detail_avatar'");
    target.img_debate_detail_avatar = finder.castView(view, R.id.img_debate_detail_avatar, "field 'img_debate_detail_avatar'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_nickname, "field 'txt_debate_detail_nickname'");
    target.txt_debate_detail_nickname = finder.castView(view, R.id.txt_debate_detail_nickname, "field 'txt_debate_detail_nickname'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_club_name, "field 'txt_debate_detail_club_name'");
    target.txt_debate_detail_club_name = finder.castView(view, R.id.txt_debate_detail_club_name, "field 'txt_debate_detail_club_name'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_time, "field 'txt_debate_detail_time'");
    target.txt_debate_detail_time = finder.castView(view, R.id.txt_debate_detail_time, "field 'txt_debate_detail_time'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_content, "field 'txt_debate_detail_content'");
    target.txt_debate_detail_content = finder.castView(view, R.id.txt_debate_detail_content, "field 'txt_debate_detail_content'");
    // The field is a custom AnimHorizontalProgressBar, so the layout view with this id must be
    // that widget for the cast to succeed.
    view = finder.findRequiredView(source, R.id.animHorizontalProgressBar, "field 'animHorizontalProgressBar'");
    target.animHorizontalProgressBar = finder.castView(view, R.id.animHorizontalProgressBar, "field 'animHorizontalProgressBar'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_square_num, "field 'txt_debate_detail_square_num'");
    target.txt_debate_detail_square_num = finder.castView(view, R.id.txt_debate_detail_square_num, "field 'txt_debate_detail_square_num'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_opposition_num, "field 'txt_debate_detail_opposition_num'");
    target.txt_debate_detail_opposition_num = finder.castView(view, R.id.txt_debate_detail_opposition_num, "field 'txt_debate_detail_opposition_num'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_square_content, "field 'txt_debate_detail_square_content'");
    target.txt_debate_detail_square_content = finder.castView(view, R.id.txt_debate_detail_square_content, "field 'txt_debate_detail_square_content'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_opposition_content, "field 'txt_debate_detail_opposition_content'");
    target.txt_debate_detail_opposition_content = finder.castView(view, R.id.txt_debate_detail_opposition_content, "field 'txt_debate_detail_opposition_content'");
    view = finder.findRequiredView(source, R.id.rlayout_debate_detail_square, "field 'rlayout_debate_detail_square'");
    target.rlayout_debate_detail_square = finder.castView(view, R.id.rlayout_debate_detail_square, "field 'rlayout_debate_detail_square'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_square_more, "field 'txt_debate_detail_square_more'");
    target.txt_debate_detail_square_more = finder.castView(view, R.id.txt_debate_detail_square_more, "field 'txt_debate_detail_square_more'");
    // The two argument lists are MyListView fields, so the cast targets that custom list type, not
    // a plain ListView.
    view = finder.findRequiredView(source, R.id.square_listview, "field 'square_listview'");
    target.square_listview = finder.castView(view, R.id.square_listview, "field 'square_listview'");
    view = finder.findRequiredView(source, R.id.rlayout_debate_detail_opposition, "field 'rlayout_debate_detail_opposition'");
    target.rlayout_debate_detail_opposition = finder.castView(view, R.id.rlayout_debate_detail_opposition, "field 'rlayout_debate_detail_opposition'");
    view = finder.findRequiredView(source, R.id.txt_debate_detail_opposition_more, "field 'txt_debate_detail_opposition_more'");
    target.txt_debate_detail_opposition_more = finder.castView(view, R.id.txt_debate_detail_opposition_more, "field 'txt_debate_detail_opposition_more'");
    view = finder.findRequiredView(source, R.id.opposition_listview, "field 'opposition_listview'");
    target.opposition_listview = finder.castView(view, R.id.opposition_listview, "field 'opposition_listview'");
    // The two "nodata" layouts are the placeholders that initView shows instead of a side's list
    // when that side has no arguments.
    view = finder.findRequiredView(source, R.id.rlayout_square_nodata, "field 'rlayout_square_nodata'");
    target.rlayout_square_nodata = finder.castView(view, R.id.rlayout_square_nodata, "field 'rlayout_square_nodata'");
    view = finder.findRequiredView(source, R.id.rlayout_opposition_nodata, "field 'rlayout_opposition_nodata'");
    target.rlayout_opposition_nodata = finder.castView(view, R.id.rlayout_opposition_nodata, "field 'rlayout_opposition_nodata'");
    // The four separator line fields are declared as plain View, so the found view is assigned
    // directly and no cast or type check is needed.
    view = finder.findRequiredView(source, R.id.txt_square_line1, "field 'txt_square_line1'");
    target.txt_square_line1 = view;
    // The "no_argu" text views pair with the separator lines. initView toggles them depending on
    // how many arguments a side has.
    view = finder.findRequiredView(source, R.id.txt_square_no_argu1, "field 'txt_square_no_argu1'");
    target.txt_square_no_argu1 = finder.castView(view, R.id.txt_square_no_argu1, "field 'txt_square_no_argu1'");
    view = finder.findRequiredView(source, R.id.txt_square_line2, "field 'txt_square_line2'");
    target.txt_square_line2 = view;
    view = finder.findRequiredView(source, R.id.txt_square_no_argu2, "field 'txt_square_no_argu2'");
    target.txt_square_no_argu2 = finder.castView(view, R.id.txt_square_no_argu2, "field 'txt_square_no_argu2'");
    view = finder.findRequiredView(source, R.id.txt_opposition_line1, "field 'txt_opposition_line1'");
    target.txt_opposition_line1 = view;
    view = finder.findRequiredView(source, R.id.txt_opposition_no_argu1, "field 'txt_opposition_no_argu1'");
    target.txt_opposition_no_argu1 = finder.castView(view, R.id.txt_opposition_no_argu1, "field 'txt_opposition_no_argu1'");
    view = finder.findRequiredView(source, R.id.txt_opposition_line2, "field 'txt_opposition_line2'");
    target.txt_opposition_line2 = view;
    view = finder.findRequiredView(source, R.id.txt_opposition_no_argu2, "field 'txt_opposition_no_argu2'");
    target.txt_opposition_no_argu2 = finder.castView(view, R.id.txt_opposition_no_argu2, "field 'txt_opposition_no_argu2'");
    // The like area, its icon and its count are bound separately, because the handlers change the
    // icon and the text independently after a praise succeeds.
    view = finder.findRequiredView(source, R.id.rlayout_zan, "field 'rlayout_zan'");
    target.rlayout_zan = finder.castView(view, R.id.rlayout_zan, "field 'rlayout_zan'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan'");
    target.iv_zan = finder.castView(view, R.id.iv_zan, "field 'iv_zan'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tv_zan'");
    target.tv_zan = finder.castView(view, R.id.tv_zan, "field 'tv_zan'");
    // The report text view is bound like the rest; its click goes to the activity's shared
    // listener.
    view = finder.findRequiredView(source, R.id.txt_report, "field 'txt_report'");
    target.txt_report = finder.castView(view, R.id.txt_report, "field 'txt_report'");
    // Last binding. Once bind returns, all 33 fields that unbind clears hold views from source.
    view = finder.findRequiredView(source, R.id.iv_head_type, "field 'iv_head_type'");
    target.iv_head_type = finder.castView(view, R.id.iv_head_type, "field 'iv_head_type'");
  }

  /**
   * Sets each field assigned in bind back to null, one for one, so the target stops referencing
   * the layout's views. Any use of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.img_debate_detail_avatar = null;
    target.txt_debate_detail_nickname = null;
    target.txt_debate_detail_club_name = null;
    target.txt_debate_detail_time = null;
    target.tv_end = null;
    target.txt_debate_detail_content = null;
    target.animHorizontalProgressBar = null;
    target.txt_debate_detail_square_num = null;
    target.txt_debate_detail_opposition_num = null;
    target.txt_debate_detail_square_content = null;
    target.txt_debate_detail_opposition_content = null;
    target.rlayout_debate_detail_square = null;
    target.txt_debate_detail_square_more = null;
    target.square_listview = null;
    target.rlayout_debate_detail_opposition = null;
    target.txt_debate_detail_opposition_more = null;
    target.opposition_listview = null;
    target.rlayout_square_nodata = null;
    target.rlayout_opposition_nodata = null;
    target.txt_square_line1 = null;
    target.txt_square_no_argu1 = null;
    target.txt_square_line2 = null;
    target.txt_square_no_argu2 = null;
    target.txt_opposition_line1 = null;
    target.txt_opposition_no_argu1 = null;
    target.txt_opposition_line2 = null;
    target.txt_opposition_no_argu2 = null;
    target.rlayout_zan = null;
    target.iv_zan = null;
    target.tv_zan = null;
    target.txt_report = null;
    target.iv_head_type = null;
  }
}
