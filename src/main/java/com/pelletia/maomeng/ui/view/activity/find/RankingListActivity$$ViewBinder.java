/*
 * Wires RankingListActivity's views: bind fills the toolbar, tab, viewpage, text_title,
 * text_sifting and img_jiantou fields, and gives the toolbar, text_title, text_sifting and
 * img_jiantou each a debounced listener that forwards to click. unbind nulls all six fields.
 */
package com.pelletia.maomeng.ui.view.activity.find;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class RankingListActivity$$ViewBinder<T extends RankingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar is both stored and clickable; in click, tapping it dismisses the ranking popup.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'click'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tab and viewpage get no listener and are only stored.
    view = (View) finder.findRequiredView(source, R.id.tab_title, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab_title, "field 'tab'");
    view = (View) finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = (ViewPager) finder.castView(view, R.id.viewpage, "field 'viewpage'");
    // text_title and img_jiantou reach the same branch of click, and both open the popup, so
    // either one can be tapped to pick a ranking.
    view = (View) finder.findRequiredView(source, R.id.text_title, "field 'text_title' and method 'click'");
    target.text_title = (TextView) finder.castView(view, R.id.text_title, "field 'text_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_sifting, "field 'text_sifting' and method 'click'");
    target.text_sifting = (TextView) finder.castView(view, R.id.text_sifting, "field 'text_sifting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_jiantou, "field 'img_jiantou' and method 'click'");
    target.img_jiantou = (ImageView) finder.castView(view, R.id.img_jiantou, "field 'img_jiantou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * The listeners stay on the views; only the activity's field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tab = null;
    target.viewpage = null;
    target.text_title = null;
    target.text_sifting = null;
    target.img_jiantou = null;
  }
}
