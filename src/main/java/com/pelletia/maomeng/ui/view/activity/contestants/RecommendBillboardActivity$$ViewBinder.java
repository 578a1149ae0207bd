/*
 * Binds RecommendBillboardActivity's toolbar, recycler view and header title to their layout views
 * by id, and clears all three fields again in unbind.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class RecommendBillboardActivity$$ViewBinder<T extends RecommendBillboardActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each view is looked up as required and cast to its field's type; the quoted field name
	 * labels any error.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.mTurRV = (TurRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'"), R.id.recycler_view, "field 'mTurRV'");
		target.tvHeadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head_title, "field 'tvHeadTitle'"), R.id.tv_head_title, "field 'tvHeadTitle'");
	}

	@Override public void unbind(T target) {
		target.toolbar = null;
		target.mTurRV = null;
		target.tvHeadTitle = null;
	}
}
