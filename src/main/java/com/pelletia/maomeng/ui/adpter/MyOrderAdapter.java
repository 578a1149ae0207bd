/*
 * Array adapter whose rows are all MyOrderHolder instances for MyOrderBean items; the isFans flag
 * and the click listener given at construction go to every holder it creates, whatever the view
 * type.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.domain.bean.MyOrderBean;
import com.pelletia.maomeng.ui.viewholder.MyOrderHolder;

public class MyOrderAdapter extends TurRecyclerArrayAdapter<MyOrderBean> {
    private boolean isFans;

    public MyOrderAdapter(Context context, boolean isFans, MyOrderHolder.OnClickListener onClickListener) {
        super(context);
        this.isFans = isFans;
        this.onClickListener = onClickListener;
    }

    /**
     * Set once in the constructor and shared by every holder this adapter creates.
     */
    private MyOrderHolder.OnClickListener onClickListener;

    @Override
    public com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new MyOrderHolder(parent, isFans, onClickListener);
    }
}
