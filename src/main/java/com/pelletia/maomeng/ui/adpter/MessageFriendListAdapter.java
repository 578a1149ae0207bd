/*
 * Feeds MessageInfo items to a TurRecyclerArrayAdapter. Every row is a MessageFriendItemHolder
 * that receives the click listener passed to the constructor. Binding is not overridden, so it
 * stays with the base class.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.response.MessageInfoRes;
import com.pelletia.maomeng.ui.viewholder.MessageFriendItemHolder;

public class MessageFriendListAdapter extends TurRecyclerArrayAdapter<MessageInfoRes.MessageInfo> {

    private MessageFriendItemHolder.MessageOnItemClcListener mOnItemClickListener;

    public MessageFriendListAdapter(Context context, MessageFriendItemHolder.MessageOnItemClcListener onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type and the same listener.
        return new MessageFriendItemHolder(parent, mOnItemClickListener);
    }
}
