/*
 * Connects a DivisionFragment's recy_division field to the RecyclerView with id recy_division when
 * bind runs, and sets the field back to null in unbind.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class DivisionFragment$$ViewBinder<T extends DivisionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_division, "field 'recy_division'");
    target.recy_division = finder.castView(view, R.id.recy_division, "field 'recy_division'");
  }

  @Override public void unbind(T target) {
    target.recy_division = null;
  }
}
