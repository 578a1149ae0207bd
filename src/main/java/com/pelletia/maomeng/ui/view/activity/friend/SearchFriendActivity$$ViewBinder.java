/*
 * Binds six views of SearchFriendActivity by id into its package-visible fields, and routes clicks
 * on the search label and the search field to the activity's single click(View) method. bind must
 * run before the activity reads those fields, and unbind sets them back to null so the activity no
 * longer refers to the views.
 */
package com.pelletia.maomeng.ui.view.activity.friend;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

/**
 * Typed on T so the same binder also serves subclasses of SearchFriendActivity.
 */
public class SearchFriendActivity$$ViewBinder<T extends SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error that ButterKnife raises if the layout lacks this
    // id, naming both the field and the method that need it.
    view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'click'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // Both listeners forward to the same click method, which tells the two views apart by their
    // id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'click'");
    target.edtSearch = (EditText) finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.click(clickedView);
      }
    });
    // These four views get fields only, with no listeners.
    view = (View) finder.findRequiredView(source, R.id.recycler_anchor, "field 'recyclerView'");
    target.recyclerView = (TurRecyclerView) finder.castView(view, R.id.recycler_anchor, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.rel_noone, "field 'rel_noone'");
    target.rel_noone = (RelativeLayout) finder.castView(view, R.id.rel_noone, "field 'rel_noone'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.tvSearch = null;
    target.edtSearch = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.rel_noone = null;
  }
}
