/*
 * Supplies Fans rows to a recycler list. Every row is a FansItemHolder that receives the shared
 * click listener and the string passed as id. Binding is left to TurRecyclerArrayAdapter.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.Fans;
import com.pelletia.maomeng.ui.viewholder.FansItemHolder;

/**
 * 群主粉丝列表
 */

public class FansListAdapter extends TurRecyclerArrayAdapter<Fans> {
    private FansItemHolder.FansOnItemClcListener mOnItemClickListener;


    /**
     * Set from the constructor's id argument and handed unchanged to every holder.
     */
    private String mFlag;

    public FansListAdapter(Context context, FansItemHolder.FansOnItemClcListener onItemClcListener, String id) {
        super(context);
        mOnItemClickListener = onItemClcListener;
        mFlag = id;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type produces the same holder, each with the same listener and flag.
        return new FansItemHolder(parent, mOnItemClickListener, mFlag);
    }
}
