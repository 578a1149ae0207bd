/*
 * Fills ShowFragment's bound fields with views looked up by id in the source, and sends clicks on
 * the floating button and the search icon to the fragment's click method. bind must run before
 * those fields are used; unbind sets the same five fields back to null so the fragment no longer
 * holds the views.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ShowFragment$$ViewBinder<T extends ShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCtb = finder.castView(finder.findRequiredView(source, R.id.ctb , ""), R.id.ctb , "");
    target.mVP = finder.castView(finder.findRequiredView(source, R.id.viewpager , "field 'mVP'"), R.id.viewpager , "field 'mVP'");

    View view1;
    view1 = finder.findRequiredView(source, R.id.fab , "field 'mFab' and method 'click'");
    target.mFab = finder.castView(view1, R.id.fab , "");
    // Both listeners hand the clicked view to the same click method, which tells them apart by id;
    // the debouncing base ignores clicks that arrive right after one it has handled.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

    View view2;
    view2 = finder.findRequiredView(source, R.id.img_search , "field 'imgSearch' and method 'click'");
    target.imgSearch = finder.castView(view2, R.id.img_search , "field 'imgSearch'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

    target.viewHead = finder.findRequiredView(source, R.id.view_head , "field 'viewHead'");
  }

  @Override
  public void unbind(T target) {
    target.mCtb = null;
    target.mVP = null;
    target.mFab = null;
    target.imgSearch = null;
    target.viewHead = null;
  }
}
