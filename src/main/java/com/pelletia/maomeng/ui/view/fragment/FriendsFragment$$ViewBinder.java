/*
 * ButterKnife binder for FriendsFragment. bind looks up four required views by id, casts them into
 * the fragment's fields and routes clicks on the find-friend row to click(). unbind clears those
 * fields again.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class FriendsFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.FriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so all four views
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rel_find_friend, "field 'rel_find_friend' and method 'click'");
    target.rel_find_friend = finder.castView(view, R.id.rel_find_friend, "field 'rel_find_friend'");
    // The debouncing listener drops clicks that follow too closely on one already dispatched, so a
    // quick double tap calls click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener stays attached to the view.
    target.rlNodata = null;
    target.tv_nodata = null;
    target.recyclerView = null;
    target.rel_find_friend = null;
  }
}
