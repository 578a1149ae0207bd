/*
 * Supplies EMFriend rows to a recycler list. Each row is an EMFriendItemHolder built with the one
 * listener passed to the constructor. Binding is left to TurRecyclerArrayAdapter.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.EMFriend;
import com.pelletia.maomeng.ui.viewholder.EMFriendItemHolder;

public class EMFriendListAdapter extends TurRecyclerArrayAdapter<EMFriend> {
    private EMFriendItemHolder.EMFriendOnItemClcListener mOnItemClickListener;

    public EMFriendListAdapter( Context context, EMFriendItemHolder.EMFriendOnItemClcListener onItemClcListener) {
        super(context);
        mOnItemClickListener = onItemClcListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type produces the same holder, and all holders share the listener.
        return new EMFriendItemHolder(parent, mOnItemClickListener);
    }
}
