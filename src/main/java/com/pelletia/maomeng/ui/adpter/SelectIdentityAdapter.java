/*
 * Feeds FocusClub items to SelectIdentityHolder rows through TurRecyclerArrayAdapter and hands
 * every holder the item-click listener given to the constructor; binding is left to the base
 * class.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.FocusClub;
import com.pelletia.maomeng.ui.viewholder.SelectIdentityHolder;

public class SelectIdentityAdapter extends TurRecyclerArrayAdapter<FocusClub> {

    private SelectIdentityHolder.SelectIdentityOnItemClcListener mOnItemClickListener;

    public SelectIdentityAdapter(Context context,SelectIdentityHolder.SelectIdentityOnItemClcListener onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses this holder and shares the one listener.
        return new SelectIdentityHolder(parent, mOnItemClickListener);
    }
}
