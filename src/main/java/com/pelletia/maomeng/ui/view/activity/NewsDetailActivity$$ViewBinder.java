/*
 * Binds NewsDetailActivity's views into its fields and routes its clicks to its click method. bind
 * looks up each required view by id in source and assigns it to the matching target field. It then
 * attaches listeners to the send button and the report text, and both listeners forward to
 * target.click. unbind clears the four view fields but leaves the listeners on the views.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife raises when the id is
    // missing, so the layout must contain every id looked up here.
    view = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'"), R.id.recycler_view, "field 'mTurRV'");
    target.mTurRV = (TurRecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'"), R.id.et_comment, "field 'et_comment'");
    target.et_comment = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'");
    target.rootView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.button_comment_send, "method 'click'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.text_jubao, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mTurRV = null;
    target.et_comment = null;
    target.rootView = null;
  }
}
