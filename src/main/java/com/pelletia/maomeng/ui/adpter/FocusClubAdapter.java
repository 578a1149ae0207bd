/*
 * Feeds FocusClub items to a recycler list, where each row is a FocusClubItemHolder sharing one
 * listener. After the base bind, any DataWithPositionHolder is also given its item with its
 * position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.FocusClub;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.FocusClubItemHolder;

/**
 * 关注群齐列表
 */

public class FocusClubAdapter extends TurRecyclerArrayAdapter<FocusClub> {
    private FocusClubItemHolder.FocusClubOnItemClcListener mOnItemClickListener;

    public FocusClubAdapter(Context context, FocusClubItemHolder.FocusClubOnItemClcListener onItemClcListener) {
        super(context);
        mOnItemClickListener = onItemClcListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first; setData then passes the position for holders that accept it.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            holder.setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FocusClubItemHolder(parent,mOnItemClickListener);
    }
}
