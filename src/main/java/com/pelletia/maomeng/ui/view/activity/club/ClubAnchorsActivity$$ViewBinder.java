/*
 * Binds the two view fields of ClubAnchorsActivity to views looked up by id in the inflated
 * layout, and unbind sets them back to null.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class ClubAnchorsActivity$$ViewBinder<T extends ClubAnchorsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // findRequiredView fails with the quoted field description if the layout has no view with
      // this id, so the activity never runs with a null list.
      target.mTurRV = (TurRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'"), R.id.recycler_view, "field 'mTurRV'");
      target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
      // Unbinding drops the activity's references to the views; neither field can be used
      // afterwards.
      target.mTurRV = null;
      target.toolbar = null;
    }

}
