/*
 * Binds SearchSchoolFragment's views: bind uses the finder to find recycler_focus and progress_bar
 * in source, which fails when either is absent, then casts them into the target's turRecyclerFocus
 * and progressBar fields.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class SearchSchoolFragment$$ViewBinder<T extends SearchSchoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_focus, "field 'turRecyclerFocus'");
    target.turRecyclerFocus = (TurRecyclerView) finder.castView(view, R.id.recycler_focus, "field 'turRecyclerFocus'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the two fields drops the target's references to the views once it is unbound.
    target.turRecyclerFocus = null;
    target.progressBar = null;
  }
}
