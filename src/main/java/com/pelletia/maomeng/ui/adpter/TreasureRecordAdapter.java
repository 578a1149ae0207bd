/*
 * Shows TreasureRecord items with a TreasureRecordHolder for each row, and takes no click
 * listener. Binding calls the base adapter's bind first. Then, for TreasureRecordHolder rows only,
 * it passes the item and its position to setData.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.response.TreasureRecordRes;
import com.pelletia.maomeng.ui.viewholder.TreasureRecordHolder;

public class TreasureRecordAdapter extends TurRecyclerArrayAdapter<TreasureRecordRes.TreasureRecord>{

    public TreasureRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TreasureRecordHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // Holders of any other type get only the base bind.
        if (holder instanceof TreasureRecordHolder) {
            holder.setData(getItem(position), position);
        }
    }
}
