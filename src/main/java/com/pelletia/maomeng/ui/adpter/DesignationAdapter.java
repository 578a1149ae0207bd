/*
 * Feeds Designation items to a recycler list, creating a DesignationHolder for every row
 * regardless of view type and giving each the same click listener. After the base adapter binds,
 * any holder that is a DataWithPositionHolder is also given its item together with its position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.Designation;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.DesignationHolder;

/**
 * 我的勋章
 */

public class DesignationAdapter extends TurRecyclerArrayAdapter<Designation> {
    private DesignationHolder.DesignationOnItemClcListener onItemClickListener;


    public DesignationAdapter(Context context, DesignationHolder.DesignationOnItemClcListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first; the extra setData then passes the row position as well, for
        // holders that accept it.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            holder.setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and the one listener from the
        // constructor.
        return new DesignationHolder(parent, onItemClickListener);
    }
}
