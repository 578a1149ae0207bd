/*
 * Supplies Member rows to a TurRecyclerArrayAdapter list and creates a BlackFansItemHolder for
 * each row with the click listener from the constructor. Binding is left to the base class, since
 * OnBindViewHolder is not overridden here.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.Member;
import com.pelletia.maomeng.ui.viewholder.BlackFansItemHolder;

public class BlackFansListAdapter extends TurRecyclerArrayAdapter<Member> {

    private BlackFansItemHolder.BlackOnItemClcListener mOnItemClickListener;

    public BlackFansListAdapter(Context mContext, BlackFansItemHolder.BlackOnItemClcListener onItemClickListener) {
        super(mContext);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlackFansItemHolder(parent, mOnItemClickListener);
    }
}
