/*
 * Feeds SearchClub items to SearchClubsItemHolder rows through TurRecyclerArrayAdapter and gives
 * every holder the click listener passed to the constructor; binding is left to the base class.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.SearchClub;
import com.pelletia.maomeng.ui.viewholder.SearchClubsItemHolder;

public class SearchClubsListAdapter extends TurRecyclerArrayAdapter<SearchClub> {

    private SearchClubsItemHolder.SearchClubsOnItemClcListener mOnItemClickListener;

    public SearchClubsListAdapter(Context context,SearchClubsItemHolder.SearchClubsOnItemClcListener clcListener) {
        super(context);
        mOnItemClickListener = clcListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row gets the same holder type.
        return new SearchClubsItemHolder(parent, mOnItemClickListener);
    }
}
