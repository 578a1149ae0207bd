/*
 * Connects LiveShowFragment's annotated fields to views found in the inflated layout and routes
 * taps on the search and ranking images to its click method. Unbinding clears the view fields so
 * the fragment no longer references those views.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class LiveShowFragment$$ViewBinder<T extends LiveShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, and castView uses the same text when the view has the wrong type.
    view = finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'"), R.id.title_bar, "field 'title_bar'");
    target.title_bar = (RelativeLayout)view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.frame_show, "field 'frame_show'"), R.id.frame_show, "field 'frame_show'");
    target.frame_show = (FrameLayout)view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager)view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout)view;
    // img_search is both stored in a field and given a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'click'");
    target.imgSearch = (ImageView) finder.castView(view, R.id.img_search, "field 'imgSearch'");
    // DebouncingOnClickListener ignores rapid repeated taps, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // img_paihang gets only a click handler; no field holds it.
    view = finder.findRequiredView(source, R.id.img_paihang, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.title_bar = null;
    target.frame_show = null;
    target.viewpager = null;
    target.mDrawerLayout = null;
    target.imgSearch = null;
  }
}
