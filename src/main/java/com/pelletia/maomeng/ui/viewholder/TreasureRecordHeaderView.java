/*
 * Supplies the fixed header of the treasure record list: onCreateView inflates the header layout
 * and keeps its root, and binding changes nothing.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;

public class TreasureRecordHeaderView implements TurRecyclerArrayAdapter.ItemView {
    private View rootView;

    @Override
    public View onCreateView(ViewGroup parent) {
        // Stores the inflated root because $ looks up views in it.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_treasure_record, parent, false);
        return rootView;
    }

    @Override
    public void onBindView(View headerView) {
    }

    /**
     * Works only after onCreateView has set rootView; the cast to T is unchecked, so a wrong type
     * fails at the caller's assignment.
     */
    protected <T extends View> T $(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }
}
