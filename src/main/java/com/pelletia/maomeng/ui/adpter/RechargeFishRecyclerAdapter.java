/*
 * Presents recharge options as a single-choice set backed by RechargeFishItem objects, whose
 * checked flag holds the selection. A tap reports the holder's current position, clears every
 * flag, sets the tapped one and redraws, while clearChecked drops the selection. The flags live on
 * the caller's list objects, so whoever owns the list can see the choice.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.RechargeFishItem;

import java.util.List;

public class RechargeFishRecyclerAdapter extends RecyclerView.Adapter<RechargeFishRecyclerAdapter.ViewHolder> {

    private List<RechargeFishItem> list;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public RechargeFishRecyclerAdapter(List<RechargeFishItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_recharge_fish, null);

        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RechargeFishItem item = list.get(position);
        holder.tvCount.setText(item.getGoldNum() + "g");
        holder.tvRecharge.setText("￥" + item.getRmbNum());
        // Checked rows show the selection frame drawable; other rows get a plain white background
        // resource.
        if (item.isChecked()) {
            holder.img_bg.setImageResource(R.drawable.img_xuanzhongkuang);
        } else {
            holder.img_bg.setImageResource(R.color.white);
        }

        // The handler is attached only if a listener was set before this bind, so setting one
        // later affects only rows bound after that.
        if (onItemClickListener != null) {

            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the flags change, so it still sees the previous
                    // selection.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    for (int i = 0; i < list.size(); i++) {
                        RechargeFishItem item = list.get(i);
                        item.setChecked(false);
                    }
                    // item is the entry captured at bind time, so after the loop exactly one entry
                    // is checked. For example, tapping the third of four leaves false, false,
                    // true, false.
                    item.setChecked(true);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Unchecks every entry and redraws, leaving no option selected.
     */
    public void clearChecked() {
        for (int i = 0; i < list.size(); i++) {
            RechargeFishItem item = list.get(i);
            item.setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Static holder that looks up the row's views once so each bind can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCount;
        TextView tvRecharge;
        ImageView img_bg;

        private RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            img_bg = (ImageView) itemView.findViewById(R.id.img_bg);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvRecharge = (TextView) itemView.findViewById(R.id.tv_recharge);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
