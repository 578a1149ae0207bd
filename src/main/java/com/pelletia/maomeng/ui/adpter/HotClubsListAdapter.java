/*
 * Lists HotClub entries, creating one HotClubsItemHolder per row with the click listener given to
 * the constructor.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.HotClub;
import com.pelletia.maomeng.ui.viewholder.HotClubsItemHolder;

public class HotClubsListAdapter extends TurRecyclerArrayAdapter<HotClub> {

    private HotClubsItemHolder.HotClubsOnItemClcListener  mOnItemClickListener;

    public HotClubsListAdapter(Context context, HotClubsItemHolder.HotClubsOnItemClcListener  onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is no OnBindViewHolder override here, so filling each row with its HotClub is left
        // to the base adapter and holder.
        return new HotClubsItemHolder(parent,mOnItemClickListener);
    }
}
