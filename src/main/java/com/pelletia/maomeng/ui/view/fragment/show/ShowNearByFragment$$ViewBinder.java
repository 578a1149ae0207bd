/*
 * Copies four views from the inflated layout into the fragment's fields by id and routes taps on
 * the settings text to the fragment's click method. unbind clears only those four fields and
 * leaves the click listener on the view.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ShowNearByFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.show.ShowNearByFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the field in that error. castView casts the found view to the type of the field it is
    // assigned to.
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.rl_nopermission, "field 'rlNoPermission'");
    target.rlNoPermission = finder.castView(view, R.id.rl_nopermission, "field 'rlNoPermission'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.recycler_view, "field 'mTurRV'");

    view = finder.findRequiredView(source, R.id.tv_set, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(final T target) {
    target.rlNodata = null;
    target.rlNoPermission = null;
    target.progressBar = null;
    target.mTurRV = null;

  }
}
