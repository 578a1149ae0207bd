/*
 * Wires the views of LiveEndActivity's layout into its fields and routes their clicks. bind looks
 * up five required views by id from the source and casts each into the matching target field. For
 * the return-home text, the follow text and the avatar it also attaches a debouncing click
 * listener that forwards to target.click. unbind clears the same five fields so the activity no
 * longer holds the views.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class LiveEndActivity$$ViewBinder<T extends LiveEndActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.txt_return_home, "field 'txt_return_home' and method 'click'");
    target.txt_return_home = finder.castView(view, R.id.txt_return_home, "field 'txt_return_home'");
    // All three clickable views share target.click, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_focus_anchor, "field 'txt_focus_anchor' and method 'click'");
    target.txt_focus_anchor = finder.castView(view, R.id.txt_focus_anchor, "field 'txt_focus_anchor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_live_loading, "field 'img_live_loading'");
    target.img_live_loading = finder.castView(view, R.id.img_live_loading, "field 'img_live_loading'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'click'");
    target.img_avatar = finder.castView(view, R.id.img_avatar, "field 'img_avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.txt_return_home = null;
    target.txt_focus_anchor = null;
    target.img_live_loading = null;
    target.img_avatar = null;
  }
}
