/*
 * Binds the recycler_view_live view into the activity's mTurRV field with ButterKnife, failing
 * when the layout lacks that id; unbind clears the field again so the view is no longer held.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class OnlineFansHorizontalActivity$$ViewBinder<T extends OnlineFansHorizontalActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTurRV = (TurRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_live, "field 'mTurRV'"), R.id.recycler_view_live, "field 'mTurRV'");
    }

    @Override
    public void unbind(T target) {
        target.mTurRV = null;
    }
}
