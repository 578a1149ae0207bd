/*
 * Shows RankItem rows through TurRecyclerArrayAdapter. Each row is a BillboardViewHolder built
 * with this adapter's context and mType, and binding gives it the item and its position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.RankItem;
import com.pelletia.maomeng.ui.viewholder.BillboardViewHolder;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;

public class BillboardAdapter extends TurRecyclerArrayAdapter<RankItem> {

    /**
     * The context and mType are kept here so each new holder can be given them.
     */
    private Context mContext;
    private int mType;

    public BillboardAdapter(Context mContext,int mType) {
        super(mContext);
        this.mContext = mContext;
        this.mType = mType;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            holder.setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillboardViewHolder(parent, mContext,mType);
    }
}
