/*
 * Binds the layout view with id trv into the fragment's mTurRV field, failing if that view is
 * missing, and sets the field back to null on unbind.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class ActionCreatedFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.ActionCreatedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.trv, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.trv, "field 'mTurRV'");
  }

  @Override public void unbind(T target) {

    target.mTurRV = null;
  }
}
