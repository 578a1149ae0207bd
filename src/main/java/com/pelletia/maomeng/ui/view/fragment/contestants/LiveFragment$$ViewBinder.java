/*
 * Binds LiveFragment's list view and placeholder layout to views found by id, and clears them.
 * bind does a required, casting lookup for each field. unbind sets both fields to null. The
 * placeholder field rt_nodingyue is taken from the view with id rl_to_login.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
            target.mTurRV = (TurRecyclerView)finder.castView(view, R.id.recycler_view, "field 'mTurRV'");

        view = (View) finder.findRequiredView(source, R.id.rl_to_login, "field 'rt_nodingyue'");
            target.rt_nodingyue = (RelativeLayout)finder.castView(view, R.id.rl_to_login, "field 'rt_nodingyue'");

  }

  @Override public void unbind(T target) {
    target.mTurRV = null;
    target.rt_nodingyue = null;
  }
}
