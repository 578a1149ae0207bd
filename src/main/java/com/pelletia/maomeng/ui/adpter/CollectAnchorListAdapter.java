/*
 * Lists collected anchors, choosing when each holder is created between a CollectAnchorItemHolder
 * wired to the given click listener and a BlackFoucsItemHolder with no listener.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.CollectAnchor;
import com.pelletia.maomeng.ui.viewholder.BlackFoucsItemHolder;
import com.pelletia.maomeng.ui.viewholder.CollectAnchorItemHolder;

public class CollectAnchorListAdapter extends TurRecyclerArrayAdapter<CollectAnchor> {

    private CollectAnchorItemHolder.CollectAnchorOnItemClcListener mOnItemClickListener;

    /**
     * Static, so one value applies to every instance. It is read only when a holder is created, so
     * it must be set before the list builds its rows.
     */
    public static boolean isFromBlackFoucs = false;

    public CollectAnchorListAdapter(Context context,CollectAnchorItemHolder.CollectAnchorOnItemClcListener onItemClickListener) {
        super(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if(isFromBlackFoucs ){
            return new BlackFoucsItemHolder(parent,null);
        }else {
            return new CollectAnchorItemHolder(parent, mOnItemClickListener);
        }
    }
}
