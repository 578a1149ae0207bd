/*
 * Connects TreasureBoxActivity's bound fields to views in its layout and routes taps on the
 * how-to-get text to the activity's click method. bind looks up eight views by id and casts each
 * one to its field's type; unbind sets all eight fields back to null.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class TreasureBoxActivity$$ViewBinder<T extends TreasureBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.page_container, "field 'page_container'");
    target.page_container = finder.castView(view, R.id.page_container, "field 'page_container'");
    view = finder.findRequiredView(source, R.id.rel_treasure, "field 'rel_treasure'");
    target.rel_treasure = finder.castView(view, R.id.rel_treasure, "field 'rel_treasure'");
    // One view serves both the text_how_get field and the click handler, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.text_how_get, "field 'text_how_get' and method 'click'");
    target.text_how_get = finder.castView(view, R.id.text_how_get, "field 'text_how_get'");
    // The click goes through DebouncingOnClickListener, which drops rapid repeat taps before calling
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // click receives the tapped view and switches on its id.
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after unbinding.
    target.toolbar = null;
    target.mViewPager = null;
    target.page_container = null;
    target.rel_treasure = null;
    target.text_how_get = null;
    target.recycler_view = null;
    target.rlNodata = null;
    target.tv_nodata = null;
  }
}
