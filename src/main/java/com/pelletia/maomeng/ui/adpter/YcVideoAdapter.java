/*
 * Binds a list of video items to YcVideoItemHolder rows that all share the click listener given to
 * the constructor; the base array adapter holds the items.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurViewHolder;
import com.pelletia.maomeng.domain.response.YcVideoListRes;
import com.pelletia.maomeng.ui.viewholder.DataWithPositionHolder;
import com.pelletia.maomeng.ui.viewholder.YcVideoItemHolder;

/**
 * 超强音选手视频列表，每行一个 YcVideoItemHolder
 */
public class YcVideoAdapter extends TurRecyclerArrayAdapter<YcVideoListRes.YcVideo> {
    private YcVideoItemHolder.YcVideoItemClickistener mOnItemClickListener;

    public YcVideoAdapter(Context context, YcVideoItemHolder.YcVideoItemClickistener onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void OnBindViewHolder(TurViewHolder holder, int position) {
        // The base bind runs first. Then a holder that implements DataWithPositionHolder gets the
        // item with its position, and other holders get nothing more.
        super.OnBindViewHolder(holder, position);
        if (holder instanceof DataWithPositionHolder) {
            ((DataWithPositionHolder) holder).setData(getItem(position), position);
        }
    }

    @Override
    public TurViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is not used; every row is built the same way.
        return new YcVideoItemHolder(parent, mOnItemClickListener);
    }
}
