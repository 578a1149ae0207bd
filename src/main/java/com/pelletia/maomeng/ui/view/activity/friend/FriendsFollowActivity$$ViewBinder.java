/*
 * Connects the activity's annotated view fields to the inflated layout. bind looks up each view by
 * resource id on the given source, casts it to the field's type and stores it on the target. The
 * clear-messages view is also given a click listener that forwards to the target's click method.
 * unbind clears the same six fields, so bind must run after the content view is set and before any
 * field is used.
 */
package com.pelletia.maomeng.ui.view.activity.friend;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class FriendsFollowActivity$$ViewBinder<T extends FriendsFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.recyclerView = (TurRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.rlNodata = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
    target.tv_nodata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'"), R.id.tv_nodata, "field 'tv_nodata'");
    // The clear view is looked up once and used both for the field and the listener, so the
    // description names both uses and a missing view reports each of them.
    view = (View) finder.findRequiredView(source, R.id.message_clear, "field 'message_clear' and method 'click'");
    target.message_clear = (TextView) finder.castView(view, R.id.message_clear, "field 'message_clear'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been dispatched, so a double tap opens only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the bound fields drops the activity's references to its views once it is unbound.
    target.toolbar = null;
    target.recyclerView = null;
    target.title = null;
    target.rlNodata = null;
    target.tv_nodata = null;
    target.message_clear = null;
  }
}
