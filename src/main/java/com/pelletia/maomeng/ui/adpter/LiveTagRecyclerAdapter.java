/*
 * Shows a list of LiveTag items as clickable text labels in a RecyclerView, and gives each label a
 * selected or plain background based on its select string. Each ViewHolder captures the click
 * listener when it is created. setOnTagClickListener must therefore be called before the adapter
 * creates views for the listener to reach them. A tap on a label is passed on with the label view
 * and the holder's position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.LiveTag;

import java.util.List;

/**
 * 直播标签适配器
 */
public class LiveTagRecyclerAdapter extends RecyclerView.Adapter<LiveTagRecyclerAdapter.ViewHolder> {

    /**
     * The backing list is held by reference, and its size and items are read directly on each
     * call.
     */
    private List<LiveTag> list;
    private Context context;
    private OnTagClickListener onTagClickListener;

    public LiveTagRecyclerAdapter(List<LiveTag> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveTag liveTag = list.get(position);
        holder.tvLiveTag.setText(liveTag.getName());
        // Only the exact strings "true" and "false" set a background. Any other value, including
        // null, leaves the background the reused view already had.
        if ("true".equals(liveTag.getSelect())) {
            holder.tvLiveTag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_live_tag_selected));
        } else if ("false".equals(liveTag.getSelect())) {
            holder.tvLiveTag.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_live_tag));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_tag, null);
        // The holder receives the listener that is current at this moment, so a later
        // setOnTagClickListener does not reach holders created before it.
        return new ViewHolder(view, onTagClickListener);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tvLiveTag;
        private OnTagClickListener clickListener;

        public ViewHolder(View view, OnTagClickListener clickListener) {
            super(view);
            tvLiveTag = (TextView) view.findViewById(R.id.tv_live_tag);
            this.clickListener = clickListener;
            // The holder registers itself as the click handler only on the label view, and only if
            // the layout contains it.
            if (tvLiveTag != null) {
                tvLiveTag.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Only clicks from tv_live_tag are forwarded. That is also the only view this holder
            // registers on, so the cast to TextView below matches what findViewById returned.
            switch (v.getId()) {
                case R.id.tv_live_tag:
                    if (clickListener != null) {
                        clickListener.onTagClick((TextView) v, getPosition());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public interface OnTagClickListener{

        void onTagClick(TextView textView,int position);
    }

}
