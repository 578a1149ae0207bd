/*
 * Supplies Member rows to a recycler list. Every row is a FocusItemHolder built with the listener
 * from the constructor. Binding is left to TurRecyclerArrayAdapter.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.ui.viewholder.FocusItemHolder;

/**
 * 关注列表
 */

public class FocusListAdapter extends TurRecyclerArrayAdapter<Member> {
    private FocusItemHolder.FocusOnItemClcListener mOnItemClickListener;



    public FocusListAdapter(Context context, FocusItemHolder.FocusOnItemClcListener onItemClcListener) {
        super(context);
        mOnItemClickListener = onItemClcListener;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row shares this holder type and the one listener.
        return new FocusItemHolder(parent,mOnItemClickListener);
    }
}
