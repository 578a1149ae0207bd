/*
 * Attaches the country screen's back image and list to the activity. bind looks up and casts both
 * views into target fields, failing if either id is missing. Debounced back-image clicks are
 * forwarded to target.onClick, and unbind clears both fields.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ChooseCountryActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.ChooseCountryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no click listener here; row taps are handled by the adapter's own listener.
    view = finder.findRequiredView(source, R.id.recycler_country, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_country, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.mRecyclerView = null;
  }
}
