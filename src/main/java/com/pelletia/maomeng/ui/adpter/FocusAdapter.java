/*
 * Feeds FocusMsg items to a recycler list, where each row is a FocusViewHolder sharing one
 * listener. After the base adapter binds, any DataWithPositionHolder is also given its item
 * together with its position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.FocusMsg;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.FocusViewHolder;

/**
 * 关注列表适配器
 */

public class FocusAdapter extends TurRecyclerArrayAdapter<FocusMsg> {

    private FocusViewHolder.OnItemClickListener onItemClickListener;

    /**
     * Leaves the listener null, and that null is what every FocusViewHolder then receives.
     */
    public FocusAdapter(Context context) {
        super(context);
    }

    public FocusAdapter(Context context, FocusViewHolder.OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The base bind runs first; setData then adds the position for holders that accept it.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            holder.setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FocusViewHolder(parent, onItemClickListener);
    }
}
