/*
 * Connects an AboutUsActivity's views to its fields and its clicks to its handler. bind looks up
 * five views by id and stores each one in the matching field. The update row and the rating row
 * both forward their clicks to target.click, which tells them apart by view id. unbind clears the
 * same five fields.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed or removed view shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.txt_update_state, "field 'txt_update_state'");
    target.txt_update_state = finder.castView(view, R.id.txt_update_state, "field 'txt_update_state'");
    view = finder.findRequiredView(source, R.id.rel_update, "field 'rel_update' and method 'click'");
    target.rel_update = finder.castView(view, R.id.rel_update, "field 'rel_update'");
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so a quick
    // double tap does not start two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_rp, "field 'rel_rp' and method 'click'");
    target.rel_rp = finder.castView(view, R.id.rel_rp, "field 'rel_rp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tv_version = null;
    target.txt_update_state = null;
    target.rel_update = null;
    target.rel_rp = null;
  }
}
