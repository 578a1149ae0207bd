/*
 * Connects MessagesFragment's fields to its layout. Four row views get both a field and a click
 * listener that calls click. Four red-point indicator views get a field only. unbind clears all
 * eight fields.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * Applies to MessagesFragment or any subclass T.
 */
public class MessagesFragment$$ViewBinder<T extends MessagesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each row's lookup text names both the field and the click method, so a missing view reports
    // that both bindings failed.
    view = finder.findRequiredView(source, R.id.rel_follow_friend, "field 'rel_follow_friend' and method 'click'");
    target.rel_follow_friend = finder.castView(view, R.id.rel_follow_friend, "field 'rel_follow_friend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_follow_dynamic, "field 'rel_follow_dynamic' and method 'click'");
    target.rel_follow_dynamic = finder.castView(view, R.id.rel_follow_dynamic, "field 'rel_follow_dynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_openlive, "field 'rel_openlive' and method 'click'");
    target.rel_openlive = finder.castView(view, R.id.rel_openlive, "field 'rel_openlive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_system_message, "field 'rel_system_message' and method 'click'");
    target.rel_system_message = finder.castView(view, R.id.rel_system_message, "field 'rel_system_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The red-point views are only stored. None of them gets a listener.
    view = finder.findRequiredView(source, R.id.in_red_point_marksfriends, "field 'in_red_point_marksfriends'");
    target.in_red_point_marksfriends = finder.castView(view, R.id.in_red_point_marksfriends, "field 'in_red_point_marksfriends'");
    view = finder.findRequiredView(source, R.id.in_red_point_dynamic, "field 'in_red_point_dynamic'");
    target.in_red_point_dynamic = finder.castView(view, R.id.in_red_point_dynamic, "field 'in_red_point_dynamic'");
    view = finder.findRequiredView(source, R.id.in_red_point_system, "field 'in_red_point_system'");
    target.in_red_point_system = finder.castView(view, R.id.in_red_point_system, "field 'in_red_point_system'");
    view = finder.findRequiredView(source, R.id.in_red_point_openlive, "field 'in_red_point_openlive'");
    target.in_red_point_openlive = finder.castView(view, R.id.in_red_point_openlive, "field 'in_red_point_openlive'");
  }

  /**
   * Clears all eight fields that bind set: four rows and four red points.
   */
  @Override public void unbind(T target) {
    target.rel_follow_friend = null;
    target.rel_follow_dynamic = null;
    target.rel_openlive = null;
    target.rel_system_message = null;
    target.in_red_point_marksfriends = null;
    target.in_red_point_dynamic = null;
    target.in_red_point_system = null;
    target.in_red_point_openlive = null;
  }
}
