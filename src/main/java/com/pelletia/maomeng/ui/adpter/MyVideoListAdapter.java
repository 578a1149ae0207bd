/*
 * Lists the videos of the first DataEntity only: the item count is that entity's video list size.
 * Each MyVideoItemHolder receives the whole first entity plus its position, and all holders share
 * one click listener.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.domain.response.MyvideoRes;
import com.pelletia.maomeng.ui.viewholder.MyVideoItemHolder;

import java.util.ArrayList;
import java.util.List;

public class MyVideoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<MyvideoRes.DataEntity> data=new ArrayList<>();
    private MyVideoItemHolder.MyVideOnItemClcListener mOnItemClickListener;

    public MyVideoListAdapter(List<MyvideoRes.DataEntity> data, MyVideoItemHolder.MyVideOnItemClcListener onItemClickListener) {
        this.data = data;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // This requires the list to hold at least one entity with a non-null video list; for
        // example, an entity with 4 videos gives 4 rows, and any further entities are not shown.
        return data.get(0).getVideoes().size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyVideoItemHolder(parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder holder, int position) {
        // Only MyVideoItemHolder rows are filled, and each receives the shared first entity rather
        // than one item per row.
        if(holder instanceof MyVideoItemHolder)
            holder.setData(data.get(0),position);
    }
}
