/*
 * Shows a list of Comment entries, all in CommentHolder rows that report clicks to the listener
 * given at construction; binding hands each holder its item and position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.ui.viewholder.CommentHolder;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;

public class CommentListAdapter extends TurRecyclerArrayAdapter<Comment> {

    private CommentHolder.CommentOnItemClcListener mOnItemClickListener;

    public CommentListAdapter(Context context,CommentHolder.CommentOnItemClcListener onItemClickListener) {
        super(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so there is a single row kind.
        return new CommentHolder(parent,mOnItemClickListener);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Base binding runs before setData, which applies only to DataWithPositionHolder rows.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder)
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
    }
}
