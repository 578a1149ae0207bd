/*
 * Recycler adapter for gift records, with one GiftRecordItemHolder per row. OnBindViewHolder first
 * lets the base adapter bind, then, for this holder type, sets the record with its position and
 * installs a click listener. The click passes the record's member id to the listener given at
 * construction, which each holder also receives when it is created.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.GiftRecord;
import com.pelletia.maomeng.ui.viewholder.GiftRecordItemHolder;

/**
 * 礼物记录列表：每行一个 GiftRecordItemHolder，点击一行把送礼人的 id 交给监听器。
 * isVertical：竖屏列表（TodayGiftRecordFragment）为 true，横屏（GiftRecordHorizontalActivity）为 false。
 */
public class GiftRecordAdapter extends TurRecyclerArrayAdapter<GiftRecord> {

    private final GiftRecordItemHolder.GiftRecordOnItemClcListener mOnItemClickListener;
    private final boolean isVertical;

    public GiftRecordAdapter(Context context, GiftRecordItemHolder.GiftRecordOnItemClcListener onItemClickListener,
            boolean isVertical) {
        super(context);
        this.mOnItemClickListener = onItemClickListener;
        this.isVertical = isVertical;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row has the same holder type, so viewType is not consulted.
        return new GiftRecordItemHolder(parent, mOnItemClickListener);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        if (holder instanceof GiftRecordItemHolder) {
            // The record is captured at bind time. When a row is reused, its next bind replaces
            // the click listener, so a click always reports the record currently shown.
            final GiftRecord record = getItem(position);
            holder.setData(record, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; the click then does nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(record.getMemberId());
                    }
                }
            });
        }
    }
}
