/*
 * Shows a vertical nested list of clubs within one outer list row. Its nested RecyclerView and
 * HotClubsAdapter are built once in the constructor over an empty list. setData copies a
 * HotClubRes's items into that adapter's data list and calls notifyDataSetChanged, so every nested
 * row is rebound.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.HotClubRes;
import com.pelletia.maomeng.ui.adpter.HotClubsAdapter;
import com.pelletia.maomeng.ui.weidgt.FullyLinearLayoutManager;

import java.util.ArrayList;

public class FindHotClubsHolder extends DataWithPositionHolder<Object> {
    private TextView txt_hot_clubs_entrance;

    private HotClubsAdapter mAdapter;

    private RecyclerView recycleview_hot_clubs;

    public FindHotClubsHolder(ViewGroup parent) {
        super(parent, R.layout.find_hot_clubs);
        txt_hot_clubs_entrance = $(R.id.txt_hot_clubs_entrance);
        recycleview_hot_clubs = $(R.id.recycleview_hot_clubs);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(recycleview_hot_clubs.getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview_hot_clubs.setLayoutManager(layoutManager);
        recycleview_hot_clubs.setHasFixedSize(true);
        mAdapter = new HotClubsAdapter(parent.getContext(), new ArrayList<>());
        recycleview_hot_clubs.setAdapter(mAdapter);
    }

    @Override
    public void setData(Object data, int position) {
        // Only a HotClubRes is handled; any other data leaves the nested list unchanged.
        if (data != null && data instanceof HotClubRes) {
            HotClubRes adp = (HotClubRes) data;
            // With a null item list the method returns before clearing, keeping the previous clubs
            // on screen.
            if (adp.getData() == null) return;
            // Items are replaced, so every binding shows only this response's entries.
            mAdapter.data.clear();
            mAdapter.data.addAll(adp.getData());
            mAdapter.notifyDataSetChanged();
        }
    }
}
