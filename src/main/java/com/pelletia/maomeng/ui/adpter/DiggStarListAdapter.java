/*
 * Supplies DynamicRank rows to a recycler list. Each row is a DiggStarItemHolder built with the
 * listener given to the constructor. Binding is not overridden here and is left to
 * TurRecyclerArrayAdapter.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.DynamicRank;
import com.pelletia.maomeng.ui.viewholder.DiggStarItemHolder;

/**
 * 群齐粉丝列表
 */

public class DiggStarListAdapter extends TurRecyclerArrayAdapter<DynamicRank> {
    private DiggStarItemHolder.DiggStartOnItemClcListener mOnItemClickListener;

    public DiggStarListAdapter(Context context, DiggStarItemHolder.DiggStartOnItemClcListener onItemClcListener) {
        super(context);
        mOnItemClickListener = onItemClcListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type produces the same holder, and all holders share one listener.
        return new DiggStarItemHolder(parent,mOnItemClickListener);
    }
}
