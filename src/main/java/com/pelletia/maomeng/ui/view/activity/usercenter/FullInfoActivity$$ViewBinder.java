/*
 * Connects FullInfoActivity's widget fields and its click handler to the inflated layout. bind
 * looks up each view by id in source and casts it into the matching field, then wires the start
 * button to click through a debouncing listener so quick repeat taps are ignored. unbind nulls the
 * same five fields so the activity no longer holds the views. A required view missing from the
 * layout makes its lookup throw, so the layout must contain every id used here.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class FullInfoActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.usercenter.FullInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.editName = finder.castView((View) finder.findRequiredView(source, R.id.edt_name, "field 'editName'"), R.id.edt_name, "field 'editName'");
    target.edtInvite = finder.castView((View) finder.findRequiredView(source, R.id.edt_invite, "field 'edtInvite'"), R.id.edt_invite, "field 'edtInvite'");
    target.rel_invite = finder.castView((View) finder.findRequiredView(source, R.id.rel_invite, "field 'rel_invite'"), R.id.rel_invite, "field 'rel_invite'");
    // The same view is both stored in textStart and given the listener, so taps reach click(view)
    // carrying the txt_start id.
    view = (View) finder.findRequiredView(source, R.id.txt_start, "field 'textStart' and method 'click'");
    target.textStart = finder.castView(view, R.id.txt_start, "field 'textStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.view, "field 'toolbar'"), R.id.view, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.editName = null;
    target.edtInvite = null;
    target.rel_invite = null;
    target.textStart = null;
    target.toolbar = null;
  }
}
