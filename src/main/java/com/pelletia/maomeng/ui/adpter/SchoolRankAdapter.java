/*
 * Adapts SchoolRankRes.SchoolRank items to SchoolRankHolder rows on top of
 * TurRecyclerArrayAdapter, passing the one click listener from the constructor to every holder it
 * creates.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.response.SchoolRankRes;
import com.pelletia.maomeng.ui.viewholder.SchoolRankHolder;

public class SchoolRankAdapter extends TurRecyclerArrayAdapter<SchoolRankRes.SchoolRank> {

    private SchoolRankHolder.SchoolRankOnItemClcListener mOnItemClickListener;

    public SchoolRankAdapter(Context context, SchoolRankHolder.SchoolRankOnItemClcListener onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // Item data is pushed only into SchoolRankHolder instances, with the item and its
        // position; holders of other types get only the base-class binding done just above.
        if (holder instanceof SchoolRankHolder) {
            holder.setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolRankHolder(parent, mOnItemClickListener);
    }
}
