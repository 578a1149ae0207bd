/*
 * Binds VideoReView entries to ReViewItemHolder rows. Each row is built with the shared item
 * listener and the memberId given to the constructor, and on bind every compatible holder receives
 * its item and position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurViewHolder;
import com.pelletia.maomeng.domain.response.VideoReViewRes;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.ReViewItemHolder;

public class ReViewListAdapter extends TurRecyclerArrayAdapter<VideoReViewRes.VideoReView> {

    private ReViewItemHolder.ReViewItemListener mOnItemClickListener;
    /**
     * Passed unchanged to every row holder; the adapter does not read it otherwise.
     */
    private String memberId;

    public ReViewListAdapter(Context context, ReViewItemHolder.ReViewItemListener mOnItemClickListener, String memberId) {
        super(context);
        this.mOnItemClickListener = mOnItemClickListener;
        this.memberId = memberId;
    }




    @Override
    public void OnBindViewHolder(TurViewHolder holder, int position) {
        // The base bind runs first so that the DataWithPositionHolder call can add the item and
        // position.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
        }
    }

    @Override
    public TurViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows use one holder type.
        return new ReViewItemHolder(parent,mOnItemClickListener, memberId);
    }
}
