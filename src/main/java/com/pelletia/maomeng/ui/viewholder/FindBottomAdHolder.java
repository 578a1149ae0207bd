/*
 * Hosts a vertical nested RecyclerView of recommended mall entries inside one row of an outer
 * list. The constructor wires a FullyLinearLayoutManager and a BottomAdAdapter over an empty list
 * once. Each setData then refills that adapter's data list from a RecommondUrlMallRes and asks it
 * to redraw.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Recommonds;
import com.pelletia.maomeng.domain.response.RecommondUrlMallRes;
import com.pelletia.maomeng.ui.adpter.BottomAdAdapter;
import com.pelletia.maomeng.ui.weidgt.FullyLinearLayoutManager;

import java.util.ArrayList;

public class FindBottomAdHolder extends DataWithPositionHolder<Object> {
    private TextView txt_mall_entrance;
    private BottomAdAdapter mAdapter;
    private RecyclerView recycleview_mall;

    public FindBottomAdHolder(ViewGroup parent) {
        super(parent, R.layout.find_bottom_ad);
        txt_mall_entrance = $(R.id.txt_mall_entrance);
        recycleview_mall = $(R.id.recycleview_mall);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(recycleview_mall.getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview_mall.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter content changes do not alter this nested
        // list's own size, so it can skip relayout of itself.
        recycleview_mall.setHasFixedSize(true);
        mAdapter = new BottomAdAdapter(parent.getContext(), new ArrayList<>());
        recycleview_mall.setAdapter(mAdapter);
    }

    @Override
    public void setData(Object data, int position) {
        if (data != null && data instanceof RecommondUrlMallRes) {
            RecommondUrlMallRes adp = (RecommondUrlMallRes) data;
            // A response with no list returns before clearing, so the previous entries stay
            // visible.
            if (adp.getData() == null) return;
            // Items are replaced, so every binding shows only this response's entries.
            mAdapter.data.clear();
            // Each Recommonds group is flattened into one list in order; groups holding 3 and 2
            // items yield 5 rows.
            for (Recommonds recommonds : adp.getData()) {
                mAdapter.data.addAll(recommonds.getRecommonds());
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
