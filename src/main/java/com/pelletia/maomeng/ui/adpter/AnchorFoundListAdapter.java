/*
 * Adapts a list of AnchorFound items for the base TurRecyclerArrayAdapter. Every row is an
 * AnchorFoundItemHolder built from the click listener and the two flags given to the constructor,
 * and binding hands each holder its item and position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.AnchorFound;
import com.pelletia.maomeng.ui.viewholder.AnchorFoundItemHolder;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;

public class AnchorFoundListAdapter extends TurRecyclerArrayAdapter<AnchorFound> {

    private OnClickListener onClickListener;
    private boolean isFish;
    private boolean isLevel;

    public AnchorFoundListAdapter(Context mContext, OnClickListener onClickListener,boolean isFish,boolean isLevel) {
        super(mContext);
        this.onClickListener = onClickListener;
        this.isFish = isFish;
        this.isLevel = isLevel;
    }

    /**
     * The base bind runs first. The item and position are then passed on only to
     * DataWithPositionHolder instances.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            holder.setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorFoundItemHolder(parent, onClickListener,isFish,isLevel);
    }

    /**
     * This listener is passed to every holder, with separate callbacks for a tap on the row and a
     * tap on the avatar.
     */
    public interface OnClickListener {
        void onItemClick(View view, int position);

        void onAvatarItemClick(View view, int position);
    }
}
