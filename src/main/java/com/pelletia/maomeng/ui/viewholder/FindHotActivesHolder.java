/*
 * Shows a vertical nested list of activities inside a single row of an outer list. The constructor
 * builds the nested RecyclerView with a FullyLinearLayoutManager and a HotActivesAdapter over an
 * empty list. setData refills that adapter's data list from an ActiveListRes, then triggers a full
 * redraw.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.ActiveListRes;
import com.pelletia.maomeng.ui.adpter.HotActivesAdapter;
import com.pelletia.maomeng.ui.weidgt.FullyLinearLayoutManager;

import java.util.ArrayList;

public class FindHotActivesHolder extends DataWithPositionHolder<Object> {
    private TextView txt_hot_actives_entrance;
    private HotActivesAdapter mAdapter;
    private RecyclerView recycleview_hot_actives;

    public FindHotActivesHolder(ViewGroup parent) {
        super(parent, R.layout.find_hot_actives);
        txt_hot_actives_entrance = $(R.id.txt_hot_actives_entrance);
        recycleview_hot_actives = $(R.id.recycleview_hot_actives);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(recycleview_hot_actives.getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview_hot_actives.setLayoutManager(layoutManager);
        recycleview_hot_actives.setHasFixedSize(true);
        mAdapter = new HotActivesAdapter(parent.getContext(), new ArrayList<>());
        recycleview_hot_actives.setAdapter(mAdapter);
    }

    @Override
    public void setData(Object data, int position) {
        // Null, or data of any other type, leaves the nested list showing whatever the last
        // successful binding put there.
        if (data != null && data instanceof ActiveListRes) {
            ActiveListRes adp = (ActiveListRes) data;
            // A missing item list returns before the clear, so the earlier items are kept rather
            // than emptied.
            if (adp.getData() == null) return;
            // The adapter's items are replaced by this response's items on each binding.
            mAdapter.data.clear();
            mAdapter.data.addAll(adp.getData());
            mAdapter.notifyDataSetChanged();
        }
    }
}
