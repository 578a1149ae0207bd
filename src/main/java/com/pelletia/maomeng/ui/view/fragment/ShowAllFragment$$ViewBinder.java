/*
 * On bind, sets the fragment's mTurRV field to its TurRecyclerView, found by resource id;
 * ButterKnife fails the bind if that view is missing. On unbind, sets the field back to null so
 * the fragment no longer holds the view.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;

public class ShowAllFragment$$ViewBinder<T extends ShowAllFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131493049, "field 'mTurRV'");
        target.mTurRV = (TurRecyclerView) finder.castView(view, 2131493049, "field 'mTurRV'");
    }

    @Override
    public void unbind(T target) {
        target.mTurRV = null;
    }
}
