/*
 * Links ClubFragment's view fields to views found by id in the inflated layout and routes taps on
 * the right-hand icon to its click method. unbind clears the same six fields, so the fragment
 * stops holding the views.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ClubFragment$$ViewBinder<T extends ClubFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup of iv_right serves both the field and the click listener, so the view is kept in
    // a local variable for both uses.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'click'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // ButterKnife's debouncing listener drops a tap that arrives before the main thread has
    // finished handling the previous one, so click is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCtb = finder.castView(finder.findRequiredView(source, R.id.ctb, "field 'mCtb'"), R.id.ctb, "field 'mCtb'");
    target.mVP = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mVP'"), R.id.viewpager, "field 'mVP'");
    target.toolbar_unlogin = finder.castView(finder.findRequiredView(source, R.id.toolbar_unlogin, "field 'toolbar_unlogin'"), R.id.toolbar_unlogin, "field 'toolbar_unlogin'");
    target.rlayout_title = finder.castView(finder.findRequiredView(source, R.id.rlayout_title, "field 'rlayout_title'"), R.id.rlayout_title, "field 'rlayout_title'");
    // viewHead is declared as a plain View, so it is assigned without a cast.
    target.viewHead = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
  }

  @Override
  public void unbind(T target) {
    target.iv_right = null;
    target.mCtb = null;
    target.mVP = null;
    target.toolbar_unlogin = null;
    target.rlayout_title = null;
    target.viewHead = null;
  }
}
