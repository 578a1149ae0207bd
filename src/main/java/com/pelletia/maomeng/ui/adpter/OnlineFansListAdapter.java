/*
 * Adapts Member items for an online fan list, choosing one of two row layouts from a flag fixed at
 * construction. On bind, each compatible holder receives its item and position, and every holder
 * shares the click listener passed to the constructor.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurViewHolder;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.OnlineFansItemHolder;
import com.pelletia.maomeng.ui.viewholder.OnlineFansItemHorizontalHolder;

/**
 * 专门为在线粉丝列表写的适配器
 */

public class OnlineFansListAdapter extends TurRecyclerArrayAdapter<Member> {

    private OnlineFansItemHolder.OnlineFansOnItemClcListener mOnItemClickListener;
    private boolean isVirtual = true;

    public OnlineFansListAdapter(Context context, OnlineFansItemHolder.OnlineFansOnItemClcListener listener, boolean isVirtual) {
        super(context);
        this.mOnItemClickListener = listener;
        this.isVirtual = isVirtual;
    }

    @Override
    public void OnBindViewHolder(TurViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // Only holders implementing DataWithPositionHolder get the item and its index; other
        // holders get just the base bind.
        if (holder instanceof DataWithPositionHolder) {
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
        }
    }

    @Override
    public TurViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // true gives OnlineFansItemHolder and false gives OnlineFansItemHorizontalHolder. viewType
        // is ignored, so all rows in one adapter share one layout.
        return isVirtual ? new OnlineFansItemHolder(parent, mOnItemClickListener) : new OnlineFansItemHorizontalHolder(parent, mOnItemClickListener);
    }
}
