/*
 * Shows a time-stamped history of Fish change records in a header/footer/status adapter with zero
 * header rows. Rows come from the list passed to notifyData. Each row shows a formatted time, a
 * description and a getGoldInfo() amount, whose prefix and color follow the sign of getGold().
 * Content and footer holders are anonymous TextHolder subclasses with empty renderView bodies, so
 * onBindContentItemViewHolder fills every field. The optional OnItemClick gets the tapped row's
 * content position.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Fish;
import com.pelletia.maomeng.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小鱼干Adapter
 */
public class WealthFishAdapter extends HeaderFooterStatusRecyclerViewAdapter<WealthFishAdapter.TextHolder> {
    /**
     * Starts as an empty list, so getContentItemCount returns 0 until notifyData supplies data.
     */
    private List<Fish> beans = new ArrayList<>();

    /**
     * Abstract only because of renderView; its constructor finds the time, description and amount
     * text views by id.
     */
    public abstract class TextHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rel_item_wealth_catfood;
        public TextView text_time;
        public TextView text_context;
        public TextView text_num;

        public TextHolder(View itemView) {
            super(itemView);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
            text_context = (TextView) itemView.findViewById(R.id.text_context);
            text_num = (TextView) itemView.findViewById(R.id.text_num);
        }

        public abstract void renderView(Fish bean, WealthFishAdapter adapter, int position);
    }

    @Override
    protected int getHeaderItemCount() {
        return 0;
    }

    @Override
    protected int getContentItemCount() {
        return beans.size();
    }

    @Override
    protected TextHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected TextHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the file are not applied
        // when inflating.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_catfood, null);
        return new TextHolder(view) {
            @Override
            public void renderView(Fish bean, WealthFishAdapter adapter, int position) {

            }
        };
    }

    /**
     * Null clears the held list in place, which may be a list an earlier caller passed. Any other
     * list is kept by reference, not copied. Then notifyDataSetChanged redraws everything.
     */
    public void notifyData(List<Fish> beans) {
        if (beans == null) {
            this.beans.clear();
        } else {
            this.beans = beans;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onBindHeaderItemViewHolder(TextHolder holder, int position) {

    }

    @Override
    public TextHolder createFooterStatusViewHolder(View itemView) {
        return new TextHolder(itemView) {
            @Override
            public void renderView(Fish bean, WealthFishAdapter adapter, int position) {

            }
        };
    }

    @Override
    protected void onBindContentItemViewHolder(TextHolder holder, final int position) {
        holder.text_time.setText(TimeUtils.formatDateMinute(beans.get(position).getTime()));
        holder.text_context.setText(beans.get(position).getDesc());
        // The sign comes from getGold() but the displayed text from getGoldInfo(). Zero or
        // positive gets a "+" prefix and 0xffff4f4f; negative shows the text as-is in 0xff82c058.
        if (beans.get(position).getGold() >= 0) {
            holder.text_num.setText("+" + beans.get(position).getGoldInfo());
            holder.text_num.setTextColor(0xffff4f4f);
        } else {
            holder.text_num.setText(beans.get(position).getGoldInfo());
            holder.text_num.setTextColor(0xff82c058);
        }
        // Nothing is attached when no listener is set, and a click handler attached to the same
        // holder by an earlier bind remains.
        if (mOnItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the content position this row had when it was bound.
                    mOnItemClick.onItemClick(position);
                }
            });
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    /**
     * Checked at each content bind, so it applies only to rows bound after it is set.
     */
    private OnItemClick mOnItemClick;

    public void setOnItemClickListener(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }
}
