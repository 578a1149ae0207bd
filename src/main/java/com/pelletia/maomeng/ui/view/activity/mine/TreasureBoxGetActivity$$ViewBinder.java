/*
 * Copies the toolbar and recycler_view views from a TreasureBoxGetActivity's layout into its
 * fields on bind, failing if either id is missing, and clears both fields on unbind.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class TreasureBoxGetActivity$$ViewBinder<T extends TreasureBoxGetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted field name is used in that
        // error message.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.recycler_view = null;
    }
}
