/*
 * Connects the fragment's fields to the views in its inflated layout and detaches them again. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target,
 * then routes the publish image's clicks to the fragment's click method. unbind nulls the same
 * five fields, so the fragment stops holding views once they are gone.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.trv, "");
    target.mTurRV = finder.castView(view, R.id.trv, "");
    view = (View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = (View) finder.findRequiredView(source, R.id.scroll_nodata, "field 'scroll_nodata'");
    target.scroll_nodata = finder.castView(view, R.id.scroll_nodata, "field 'scroll_nodata'");
    view = (View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = (View) finder.findRequiredView(source, R.id.img_fabu, "field 'img_fabu' and method 'click'");
    target.img_fabu = finder.castView(view, R.id.img_fabu, "field 'img_fabu'");
    // Repeated taps pass through the debouncing listener before they reach click, so a burst of
    // taps does not open the publish dialog several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  public void unbind(T target) {
    target.mTurRV = null;
    target.rlNodata = null;
    target.scroll_nodata = null;
    target.tv_nodata = null;
    target.img_fabu = null;
  }
}
