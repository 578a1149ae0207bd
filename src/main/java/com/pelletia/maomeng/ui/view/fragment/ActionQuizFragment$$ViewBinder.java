/*
 * Binds the fragment's mTurRV field to the TurRecyclerView with id trv, looked up through
 * ButterKnife's finder as a required view, and sets the field back to null on unbind.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class ActionQuizFragment$$ViewBinder<T extends ActionQuizFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.trv, "field 'mTurRV'"), R.id.trv, "field 'mTurRV'");
    target.mTurRV = (TurRecyclerView) view;
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
  }
}
