/*
 * Array adapter for Comment items that always builds a NewsItemCommentHolder sharing one click
 * callback. After the base bind, the comment and its position are passed to the holder.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.NewsItemCommentHolder;

public class NewsDetailAdapter extends TurRecyclerArrayAdapter<Comment> {
    /**
     * Single callback passed to every comment holder this adapter creates.
     */
    private NewsItemCommentHolder.NewsItemOnItemClick newsItemOnItemClick;
    public NewsDetailAdapter(Context context,NewsItemCommentHolder.NewsItemOnItemClick newsItemOnItemClick) {
        super(context);
        this.newsItemOnItemClick = newsItemOnItemClick;
    }


    @Override
    public void OnBindViewHolder(com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // NewsItemCommentHolder is the only holder created here; the instanceof check guards the
        // cast before the item and index are passed on.
        if (holder instanceof DataWithPositionHolder) {
            DataWithPositionHolder dataWithPositionHolder = (DataWithPositionHolder) holder;
            dataWithPositionHolder.setData(getItem(position), position);
        }
    }

    @Override
    public com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return  new NewsItemCommentHolder(parent,newsItemOnItemClick);
    }

}
