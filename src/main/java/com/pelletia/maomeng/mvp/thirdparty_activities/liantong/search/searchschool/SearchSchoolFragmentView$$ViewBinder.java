/*
 * Fills the fragment's two @Bind fields from its layout. bind finds each view by id in source,
 * casts it to the field's type and stores it on the target; unbind clears both fields again. The
 * quoted field text labels error messages when a view is missing or has the wrong type.
 */
package com.pelletia.maomeng.mvp.thirdparty_activities.liantong.search.searchschool;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

@SuppressWarnings("unchecked") public class SearchSchoolFragmentView$$ViewBinder<T extends com.pelletia.maomeng.mvp.thirdparty_activities.liantong.search.searchschool.SearchSchoolFragmentView>
   implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null, so binding breaks for a layout without
   * recycler_focus or progress_bar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_focus, "field 'turRecyclerFocus'");
    target.turRecyclerFocus = (TurRecyclerView) finder.castView(view, R.id.recycler_focus, "field 'turRecyclerFocus'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }
  @Override public void unbind(T target) {
    // Once unbound, the fields are null, so methods such as setLoadingEnd that use them must not
    // run afterwards.
    target.turRecyclerFocus = null;
    target.progressBar = null;
  }
}
