/*
 * Creates OtherFocusHolder rows for OtherFocusRes entries, each holding the listener given to the
 * constructor. Binding data to rows is whatever TurRecyclerArrayAdapter does by default.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurViewHolder;
import com.pelletia.maomeng.domain.response.OtherFocusRes;
import com.pelletia.maomeng.ui.viewholder.OtherFocusHolder;

public class OtherFocusAdapter extends TurRecyclerArrayAdapter<OtherFocusRes.DataEntity> {

    private OtherFocusHolder.FansOutOnItemClcListener mOnItemClickListener;
    private String mFlag;

    public OtherFocusAdapter(Context context, OtherFocusHolder.FansOutOnItemClcListener listener) {
        super(context);
        this.mOnItemClickListener = listener;
    }

    @Override
    public TurViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder type and the same listener
        // instance.
        return new OtherFocusHolder(parent, mOnItemClickListener);
    }
}
