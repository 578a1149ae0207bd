/*
 * Fills JingXuanFragment's tab and viewpager fields from the source views with those ids, failing
 * if either view is missing, and sets both back to null on unbind.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class JingXuanFragment$$ViewBinder<T extends JingXuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab_title, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // After unbind both fields are null, so the fragment must not use tab or viewpager until bind
    // runs again.
    target.tab = null;
    target.viewpager = null;
  }
}
