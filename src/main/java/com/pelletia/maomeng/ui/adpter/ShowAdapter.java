/*
 * Feeds Room items to ShowItemHolder rows through TurRecyclerArrayAdapter. The constructor stores
 * an item-click listener and a DingYueClcListener, and both are passed to every holder created;
 * binding is left to the base class.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.Room;
import com.pelletia.maomeng.ui.viewholder.ShowItemHolder;

public class ShowAdapter extends TurRecyclerArrayAdapter<Room> {

    private ShowItemHolder.ShowOnItemClcListener mOnItemClickListener;
    private ShowItemHolder.DingYueClcListener mDingYueClcListener;

    /**
     * Instantiates a new Show adapter.
     *
     * @param context the context
     */
    public ShowAdapter(Context context,ShowItemHolder.ShowOnItemClcListener onItemClickListener,ShowItemHolder.DingYueClcListener dingyueClcListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
        mDingYueClcListener=dingyueClcListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows are ShowItemHolder instances sharing the two listeners.
        return new ShowItemHolder(parent, mOnItemClickListener,mDingYueClcListener);
    }

}
