/*
 * Binds WealthGoldCoinFragment's tab strip, pager, fish count text and recharge button by id from
 * the given source. It also routes clicks on the button to the fragment's click method. Each view
 * is first looked up as required and then cast to the field's type, so a missing id or a view of
 * the wrong type fails here rather than later.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class WealthGoldCoinFragment$$ViewBinder<T extends WealthGoldCoinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tab_title, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab_title, "field 'tab'");
    view = (View) finder.findRequiredView(source, R.id.fish_viewpager, "field 'mVP'");
    target.mVP = (ViewPager) finder.castView(view, R.id.fish_viewpager, "field 'mVP'");
    view = (View) finder.findRequiredView(source, R.id.text_fishfood_num, "field 'text_fishfood_num'");
    target.text_fishfood_num = (TextView) finder.castView(view, R.id.text_fishfood_num, "field 'text_fishfood_num'");
    view = (View) finder.findRequiredView(source, R.id.btn_get_fish, "field 'btn_get_fish' and method 'click'");
    target.btn_get_fish = (Button) finder.castView(view, R.id.btn_get_fish, "field 'btn_get_fish'");
    // DebouncingOnClickListener lets one click through and ignores further clicks that arrive
    // before it resets, so rapid taps open the recharge screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Clears the four view fields. The click listener set in bind stays on the button.
   */
  public void unbind(T target) {
    target.tab = null;
    target.mVP = null;
    target.text_fishfood_num = null;
    target.btn_get_fish = null;
  }
}
