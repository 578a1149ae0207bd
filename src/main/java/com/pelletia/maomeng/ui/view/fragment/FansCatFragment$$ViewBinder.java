/*
 * Finds the recycler_cat view in the source and casts it into FansCatFragment's mTurRV field, then
 * nulls that field on unbind. The description names mTurRV in the error raised when the view is
 * missing or has the wrong type.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class FansCatFragment$$ViewBinder<T extends FansCatFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.recycler_cat, "field \'mTurRV\'");
        target.mTurRV = (TurRecyclerView) finder.castView(view, R.id.recycler_cat, "field \'mTurRV\'");
    }

    public void unbind(T target) {
        target.mTurRV = null;
    }
}
