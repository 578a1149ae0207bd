/*
 * Lists ActiveItem entries, each in a HotActivesItemHolder that reports clicks through the given
 * ActiveListListener; binding hands the item and its position to the holder.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.HotActivesItemHolder;

public class HotActivesListAdapter extends TurRecyclerArrayAdapter<ActiveItem> {

    private ActiveListListener mActiveListListener;

    public HotActivesListAdapter(Context context, ActiveListListener activeListListener) {
        super(context);
        mActiveListListener = activeListListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        ((DataWithPositionHolder) holder).setData(getItem(position) , position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotActivesItemHolder(parent,mActiveListListener);
    }
}
