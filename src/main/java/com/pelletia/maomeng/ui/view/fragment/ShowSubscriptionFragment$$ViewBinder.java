/*
 * Binds the fragment's recycler list and its empty-state layout from the source view into the
 * target's fields, and clears both fields on unbind.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class ShowSubscriptionFragment$$ViewBinder<T extends ShowSubscriptionFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted field name is used in the error raised when the id is not found in the source
		// view.
		view = (View) finder.findRequiredView(source, R.id.recycle, "field 'mTurRV'");
		target.mTurRV = (TurRecyclerView) finder.castView(view, R.id.recycle, "field 'mTurRV'");
		view = (View) finder.findRequiredView(source, R.id.rt_nodingyue, "field 'rt_nodingyue'");
		target.rt_nodingyue = (RelativeLayout) finder.castView(view, R.id.rt_nodingyue, "field 'rt_nodingyue'");
	}

	@Override
	public void unbind(T target) {
		target.mTurRV = null;
		target.rt_nodingyue = null;
	}
}
