/*
 * Binds three views of the fans layout into a FansFragment: bind looks up each required view by
 * its id in source and casts it to the field's type, and unbind sets the same three fields back to
 * null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class FansFragment$$ViewBinder<T extends FansFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rlNodata = finder.castView(finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
target.tv_nodata = finder.castView(finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'"), R.id.tv_nodata, "field 'tv_nodata'");
target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
    target.rlNodata = null;
target.tv_nodata = null;
target.recyclerView = null;
    }
}
