/*
 * Wires the four view fields of a FocusSchoolFragment to views found by id in the given source,
 * and clears them again. bind does a required lookup for each id and casts the view to the field's
 * type, passing the field name for error messages. unbind sets the same four fields to null, so
 * the fields are only usable between the two calls.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class FocusSchoolFragment$$ViewBinder<T extends FocusSchoolFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_focus, "field 'turRecyclerFocus'");
            target.turRecyclerFocus = (TurRecyclerView)finder.castView(view, R.id.recycler_focus, "field 'turRecyclerFocus'");

        view = (View) finder.findRequiredView(source, R.id.rlayout_nodata, "field 'rlayout_nodata'");
            target.rlayout_nodata = (RelativeLayout)finder.castView(view, R.id.rlayout_nodata, "field 'rlayout_nodata'");

        view = (View) finder.findRequiredView(source, R.id.txt_nodata, "field 'txt_nodata'");
            target.txt_nodata = (TextView)finder.castView(view, R.id.txt_nodata, "field 'txt_nodata'");

        // No cast is needed here because focus_login is declared as a plain View.
        view = (View) finder.findRequiredView(source, R.id.focus_login, "field 'focus_login'");
            target.focus_login = view;

  }

  @Override public void unbind(T target) {
    target.turRecyclerFocus = null;
    target.rlayout_nodata = null;
    target.txt_nodata = null;
    target.focus_login = null;
  }
}
