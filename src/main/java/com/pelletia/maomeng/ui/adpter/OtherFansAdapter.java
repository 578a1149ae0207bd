/*
 * Creates OtherFansHolder rows for OtherFansRes entries, each holding the listener given to the
 * constructor. Binding data to rows is whatever TurRecyclerArrayAdapter does by default.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurViewHolder;
import com.pelletia.maomeng.domain.response.OtherFansRes;
import com.pelletia.maomeng.ui.viewholder.OtherFansHolder;

public class OtherFansAdapter extends TurRecyclerArrayAdapter<OtherFansRes.DataEntity> {

    private OtherFansHolder.FansOutOnItemClcListener mOnItemClickListener;
    private String mFlag;

    public OtherFansAdapter(Context context, OtherFansHolder.FansOutOnItemClcListener listener) {
        super(context);
        this.mOnItemClickListener = listener;
    }

    @Override
    public TurViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder type and the same listener
        // instance.
        return new OtherFansHolder(parent, mOnItemClickListener);
    }
}
