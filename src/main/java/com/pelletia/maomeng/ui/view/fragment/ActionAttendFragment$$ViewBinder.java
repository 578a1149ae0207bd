/*
 * Looks up the view with id R.id.trv in the source, casts it and assigns it to the fragment's
 * mTurRV field. unbind sets the field back to null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class ActionAttendFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.ActionAttendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trv, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.trv, "field 'mTurRV'");
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
  }
}
