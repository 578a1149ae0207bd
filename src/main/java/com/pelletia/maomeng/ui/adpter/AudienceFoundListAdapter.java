/*
 * Binds AudienceRankItem rows through TurRecyclerArrayAdapter. Every row is an
 * AudienceFoundItemHolder created with the listener and the isFish flag given at construction.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.AudienceRankItem;
import com.pelletia.maomeng.ui.viewholder.AudienceFoundItemHolder;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;

public class AudienceFoundListAdapter extends TurRecyclerArrayAdapter<AudienceRankItem> {

    private OnClickListener onClickListener;
    private boolean isFish;

    public AudienceFoundListAdapter(Context mContext, OnClickListener onClickListener,boolean isFish) {
        super(mContext);
        this.onClickListener = onClickListener;
        this.isFish = isFish;
    }

    /**
     * After the base class binds, only DataWithPositionHolder instances also receive the item at
     * this position and the position itself.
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
        return new AudienceFoundItemHolder(parent, onClickListener,isFish);
    }

    /**
     * A single callback for a row tap, passed unchanged to every holder.
     */
    public interface OnClickListener {
        void onItemClick(View view, int position);
    }
}
