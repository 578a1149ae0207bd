/*
 * Lists TreasureGet records with a TreasureGetHolder for each row, passing the constructor's click
 * listener to every holder. Binding runs the base adapter's bind first. Then, for
 * TreasureGetHolder rows, it passes the item at that position and the position to setData.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.response.TreasureGetRes;
import com.pelletia.maomeng.ui.viewholder.TreasureGetHolder;

public class TreasureGetAdapter extends TurRecyclerArrayAdapter<TreasureGetRes.TreasureGet>{

    private TreasureGetHolder.TreasureGetOnItemClcListener mOnItemClickListener;

    public TreasureGetAdapter(Context context,TreasureGetHolder.TreasureGetOnItemClcListener onItemClickListener) {
        super(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TreasureGetHolder(parent,mOnItemClickListener);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // Only TreasureGetHolder rows get setData here; any other holder goes through with just
        // the base bind.
        if (holder instanceof TreasureGetHolder) {
            holder.setData(getItem(position), position);
        }
    }
}
