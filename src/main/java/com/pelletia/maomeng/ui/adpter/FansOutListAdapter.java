/*
 * Supplies Member rows to a recycler list. Every row is a FocusItemOutHolder sharing the click
 * listener given to the constructor. Binding is left to TurRecyclerArrayAdapter.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.ui.viewholder.FocusItemOutHolder;

/**
 * 土豪粉丝
 */

public class FansOutListAdapter extends TurRecyclerArrayAdapter<Member> {
    private FocusItemOutHolder.FansOutOnItemClcListener mOnItemClickListener;

    private String mFlag;

    public FansOutListAdapter(Context context, FocusItemOutHolder.FansOutOnItemClcListener onItemClcListener) {
        super(context);
        mOnItemClickListener = onItemClcListener;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets only the listener; viewType is ignored.
        return new FocusItemOutHolder(parent, mOnItemClickListener);
    }
}
