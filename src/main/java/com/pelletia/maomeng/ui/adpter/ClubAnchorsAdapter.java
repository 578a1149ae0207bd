/*
 * Shows a list of ClubAnchor entries with one row kind, each row a ClubAnchorsItemHolder that
 * reports clicks to the listener given at construction.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.ClubAnchor;
import com.pelletia.maomeng.ui.viewholder.ClubAnchorsItemHolder;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;

public class ClubAnchorsAdapter extends TurRecyclerArrayAdapter<ClubAnchor> {

    private ClubAnchorsItemHolder.ClubAnchorsOnItemClcListener mOnItemClickListener;

    public ClubAnchorsAdapter(Context context,ClubAnchorsItemHolder.ClubAnchorsOnItemClcListener onItemClickListener) {
        super(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new ClubAnchorsItemHolder(parent,mOnItemClickListener);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first; the holder then gets the item and its position when it is a
        // DataWithPositionHolder.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder)
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
    }
}
