/*
 * Binds recommended-room entries into a list with one ShowRecommendItemHolder per row. The click
 * listener given at construction is stored once and handed to every holder the adapter creates, so
 * every row reports taps to the same callback.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.RecommendRoom;
import com.pelletia.maomeng.ui.viewholder.ShowRecommendItemHolder;

public class ShowRecommendAdapter extends TurRecyclerArrayAdapter<RecommendRoom.DataEntity> {

    /**
     * Set only in the constructor and passed unchanged to each new row holder.
     */
    private ShowRecommendItemHolder.ShowRecommendItemClcListener mOnItemClickListener;

    public ShowRecommendAdapter(Context context,ShowRecommendItemHolder.ShowRecommendItemClcListener onItemClickListener) {
        super(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowRecommendItemHolder(parent,mOnItemClickListener);
    }

}
