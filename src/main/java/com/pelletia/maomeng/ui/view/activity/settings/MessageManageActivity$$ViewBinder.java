/*
 * Connects the views of MessageManageActivity's layout to its fields and sends taps on two rows to
 * its click method. bind looks up each view by id, casts it to the field's type and stores it,
 * then sets the row listeners; unbind sets the four view fields back to null.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class MessageManageActivity$$ViewBinder<T extends MessageManageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error quoting the given description when the id is absent, so a
    // layout lacking any of these views fails here at bind time.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.switch_nodisturb, "field 'switch_nodisturb'");
    target.switch_nodisturb = finder.castView(view, R.id.switch_nodisturb, "field 'switch_nodisturb'");
    view = finder.findRequiredView(source, R.id.switch_system, "field 'switch_system'");
    target.switch_system = finder.castView(view, R.id.switch_system, "field 'switch_system'");
    view = finder.findRequiredView(source, R.id.switch_invite, "field 'switch_invite'");
    target.switch_invite = finder.castView(view, R.id.switch_invite, "field 'switch_invite'");
    view = finder.findRequiredView(source, R.id.rel_openLive, "method 'click'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens the second screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both rows call the same click method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.relative_watch_live, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the row listeners stay on their views.
   */
  public void unbind(T target) {
    target.toolbar = null;
    target.switch_nodisturb = null;
    target.switch_system = null;
    target.switch_invite = null;
  }
}
