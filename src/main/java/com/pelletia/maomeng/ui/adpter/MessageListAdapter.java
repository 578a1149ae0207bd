/*
 * Shows MessageInfo items in MessageItemHolder rows, each given the constructor's click listener.
 * On bind, the base class runs first. Holders that are DataWithPositionHolder then also receive
 * the item together with its position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.response.MessageInfoRes;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.MessageItemHolder;

public class MessageListAdapter extends TurRecyclerArrayAdapter<MessageInfoRes.MessageInfo> {

    private MessageItemHolder.MessageOnItemClcListener mOnItemClickListener;

    public MessageListAdapter(Context context, MessageItemHolder.MessageOnItemClcListener onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first, so the positional setData below is applied after it.
        super.OnBindViewHolder(holder, position);
        // Holders of any other type get only what the base bind gives them.
        if (holder instanceof DataWithPositionHolder) {
            holder.setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageItemHolder(parent, mOnItemClickListener);
    }
}
