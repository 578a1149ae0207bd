/*
 * Binds four required views of a FocusPlayerFragment: the list, the empty-state container, its
 * text, and the login prompt. Each is found by resource id.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class FocusPlayerFragment$$ViewBinder<T extends FocusPlayerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_focus, "field 'turRecyclerFocus'");
    target.turRecyclerFocus = finder.castView(view, R.id.recycler_focus, "field 'turRecyclerFocus'");
    view = finder.findRequiredView(source, R.id.rlayout_nodata, "field 'rlayout_nodata'");
    target.rlayout_nodata = finder.castView(view, R.id.rlayout_nodata, "field 'rlayout_nodata'");
    view = finder.findRequiredView(source, R.id.txt_nodata, "field 'txt_nodata'");
    target.txt_nodata = finder.castView(view, R.id.txt_nodata, "field 'txt_nodata'");
    // focus_login is stored as a plain View with no cast, so any view type with that id is
    // accepted.
    view = finder.findRequiredView(source, R.id.focus_login, "field 'focus_login'");
    target.focus_login = view;
  }

  /**
   * Clears all four bound fields.
   */
  @Override public void unbind(T target) {
    target.turRecyclerFocus = null;
    target.rlayout_nodata = null;
    target.txt_nodata = null;
    target.focus_login = null;
  }
}
