/*
 * Copies the fragment's five views into its fields when bind runs, looking each one up by resource
 * id through ButterKnife's finder. unbind nulls the same five fields, so the fragment holds no
 * view references after unbinding. The quoted field name passed with each lookup is the text
 * ButterKnife reports if a required view is missing from the layout.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class ReViewFragment$$ViewBinder<T extends ReViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // mTurRV has to be set here before the fragment's initRecyclerView runs, because that method
    // hands it straight to the recycler helper.
    target.mTurRV = (TurRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.trv, "field 'mTurRV'"), R.id.trv, "field 'mTurRV'");
    target.rlNodata = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
    target.scroll_nodata = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_nodata, "field 'scroll_nodata'"), R.id.scroll_nodata, "field 'scroll_nodata'");
    target.tv_nodata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'"), R.id.tv_nodata, "field 'tv_nodata'");
    target.rel_review_content = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_review_content, "field 'rel_review_content'"), R.id.rel_review_content, "field 'rel_review_content'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a view field added to one method must also
    // be added to the other.
    target.mTurRV = null;
    target.rlNodata = null;
    target.scroll_nodata = null;
    target.tv_nodata = null;
    target.rel_review_content = null;
  }
}
