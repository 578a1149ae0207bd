/*
 * Binds PicWallItem entries to PhotoWallHolder rows that share the click listener from the
 * constructor, and on bind hands each compatible holder its item and position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurViewHolder;
import com.pelletia.maomeng.domain.bean.PicWallItem;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.PhotoWallHolder;

public class PhotoWallAdapter extends TurRecyclerArrayAdapter<PicWallItem>{

    private PhotoWallHolder.PWOnItemClcListener mOnItemClickListener;

    public PhotoWallAdapter(Context context, PhotoWallHolder.PWOnItemClcListener onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void OnBindViewHolder(TurViewHolder holder, int position) {
        // The base bind runs first; then holders implementing DataWithPositionHolder also receive
        // the item and its index.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
        }
    }

    @Override
    public TurViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses PhotoWallHolder whatever the viewType.
        return new PhotoWallHolder(parent, mOnItemClickListener);
    }
}
