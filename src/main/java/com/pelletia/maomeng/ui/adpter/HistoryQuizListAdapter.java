/*
 * Lists HistoryJinCaiItem entries with a single row layout: each view type gets a
 * HistoryJinCaiHolder wired with both the receive-click callback and the ActiveListListener from
 * the constructor. Binding logs each position, then passes the item and its position to holders
 * that are DataWithPositionHolder.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.domain.bean.HistoryJinCaiItem;
import com.pelletia.maomeng.ui.view.iview.ActiveListListener;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.HistoryJinCaiHolder;

public class HistoryQuizListAdapter extends TurRecyclerArrayAdapter<HistoryJinCaiItem> {

    private HistoryJinCaiHolder.OnClickHistoryJinCaiReceive mOnClickHistoryJinCaiReceive;
    private ActiveListListener mActiveListListener;

    public HistoryQuizListAdapter(Context context, HistoryJinCaiHolder.OnClickHistoryJinCaiReceive onClickHistoryJinCaiReceive, ActiveListListener activeListListener) {
        super(context);
        mOnClickHistoryJinCaiReceive = onClickHistoryJinCaiReceive;
        mActiveListListener = activeListListener;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
        // Runs on every bind, including rebinds when rows scroll back into view.
        LogUtils.debug("OnBindViewHolder position===>" + position);
        if (holder instanceof DataWithPositionHolder) {
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so any view type the base adapter asks for yields the same holder
        // class.
        return new HistoryJinCaiHolder(parent, mOnClickHistoryJinCaiReceive, mActiveListListener);
    }
}
