/*
 * Looks up the recommend fragment's list view and empty-state layout by resource id and stores
 * them in the target's fields. bind fetches each required view from the source, casts it and
 * assigns it. unbind nulls the same two fields, so the fragment keeps no references to views that
 * are gone.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class ShowRecommendFragment$$ViewBinder<T extends ShowRecommendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is what ButterKnife reports when the id is missing from the
        // inflated layout or the view has the wrong type.
        view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'"), R.id.recycler_view, "field 'mTurRV'");
        target.mTurRV = (TurRecyclerView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = (RelativeLayout) view;
    }

    @Override 
    public void unbind(T target) {
        target.mTurRV = null;
        target.rlNodata = null;
    }
}
