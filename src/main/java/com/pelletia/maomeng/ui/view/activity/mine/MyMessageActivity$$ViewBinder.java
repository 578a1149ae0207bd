/*
 * Wires the message screen's toolbar and refreshable recycler view into a MyMessageActivity by id
 * on bind, and clears both fields on unbind. The cast to RefreshRecyclerView fails if the layout
 * has another view type under that id.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.recy_mymessage_detail, "field 'recy_mymessage_detail'"), R.id.recy_mymessage_detail, "field 'recy_mymessage_detail'");
    target.recy_mymessage_detail = (RefreshRecyclerView) view;
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recy_mymessage_detail = null;
  }
}
