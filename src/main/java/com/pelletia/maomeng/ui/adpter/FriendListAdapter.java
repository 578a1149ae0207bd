/*
 * Supplies Friends rows to a recycler list. Every row is a FriendItemHolder built with the
 * listener from the constructor. Binding is left to TurRecyclerArrayAdapter.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.Friends;
import com.pelletia.maomeng.ui.viewholder.FriendItemHolder;

/**
 * 好友列表
 */

public class FriendListAdapter extends TurRecyclerArrayAdapter<Friends>{
    private FriendItemHolder.FriendOnItemClcListener mOnItemClickListener;


    public FriendListAdapter(Context context, FriendItemHolder.FriendOnItemClcListener onItemClcListener) {
        super(context);
        mOnItemClickListener = onItemClcListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type produces the same holder, and all holders share the one listener.
        return new FriendItemHolder(parent,mOnItemClickListener);
    }
}
