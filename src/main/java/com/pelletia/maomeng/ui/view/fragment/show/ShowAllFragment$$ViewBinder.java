/*
 * Looks up the recycler_view view in the inflated layout and stores it in ShowAllFragment's
 * mTurRV, failing with the quoted field name if the view is missing; unbinding sets the field back
 * to null.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class ShowAllFragment$$ViewBinder<T extends ShowAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'"), R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = (TurRecyclerView)view;
  }

  @Override
  public void unbind(T target) {
    target.mTurRV = null;
  }
}
