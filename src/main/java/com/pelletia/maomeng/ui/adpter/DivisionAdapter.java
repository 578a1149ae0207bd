/*
 * Shows a list of Division entries in a plain RecyclerView. Every row is a DivisionViewHolder
 * sharing one click listener, and it is bound with both its entry and its position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.domain.bean.Division;
import com.pelletia.maomeng.ui.viewholder.DivisionViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分区
 */

public class DivisionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private DivisionViewHolder.DivisionOnItemClcListener mOnItemClickListener;
    /**
     * The constructor replaces this empty list with the caller's list. The adapter then reads the
     * caller's list directly, so changes to it need a notify call.
     */
    private List<Division> data = new ArrayList<Division>();

    public DivisionAdapter(List<Division> list, DivisionViewHolder.DivisionOnItemClcListener onItemClcListener) {
        data = list;
        mOnItemClickListener = onItemClcListener;
    }


    @Override
    public int getItemCount() {
        return data .size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // onCreateViewHolder returns only DivisionViewHolder, so this check holds for every holder
        // this adapter creates.
        if(holder instanceof DivisionViewHolder){
            holder.setData(data.get(position),position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DivisionViewHolder(parent,mOnItemClickListener);
    }
}
