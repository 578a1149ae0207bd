/*
 * Lists coin records, one row each with time, description and a signed amount. It builds on the
 * header/content/footer adapter with no header rows and the base class's own footer row. Data is
 * swapped as a whole through notifyData.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MMCoin;
import com.pelletia.maomeng.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 猫盟币收入/支出明细：时间、说明、数额（收入带 +）
 */
public class WealthMMCoinAdapter extends HeaderFooterStatusRecyclerViewAdapter<WealthMMCoinAdapter.TextHolder> {
    /**
     * "0.##" prints at most two decimals and no trailing zeros: 12.5 gives "12.5", 3.0 gives "3",
     * and -2.456 gives "-2.46".
     */
    private final DecimalFormat format = new DecimalFormat("0.##");
    private List<MMCoin> beans = new ArrayList<>();

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView text_time;
        public TextView text_context;
        public TextView text_num;

        public TextHolder(View itemView) {
            super(itemView);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
            text_context = (TextView) itemView.findViewById(R.id.text_context);
            text_num = (TextView) itemView.findViewById(R.id.text_num);
        }
    }

    /**
     * 传入的列表按引用保存；null 清空当前列表
     */
    public void notifyData(List<MMCoin> beans) {
        if (beans == null) {
            // Because the list is kept by reference, a null here empties whatever list was last
            // passed in, which may be the caller's own.
            this.beans.clear();
        } else {
            this.beans = beans;
        }
        notifyDataSetChanged();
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
        // Never called: with zero headers, no position maps to the header type.
        return null;
    }

    @Override
    protected TextHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wealth_catfood, parent, false);
        return new TextHolder(view);
    }

    @Override
    protected void onBindHeaderItemViewHolder(TextHolder holder, int position) {
    }

    @Override
    protected void onBindContentItemViewHolder(TextHolder holder, int position) {
        MMCoin bean = beans.get(position);
        holder.text_time.setText(TimeUtils.formatDateMinute(bean.getTime()));
        holder.text_context.setText(bean.getDesc());
        // Zero counts as income and shows "+0". Income and expense use different text colours, and
        // negative values keep the minus sign the formatter adds.
        if (bean.getMmcoin() >= 0) {
            holder.text_num.setText("+" + format.format(bean.getMmcoin()));
            holder.text_num.setTextColor(0xffff4f4f);
        } else {
            holder.text_num.setText(format.format(bean.getMmcoin()));
            holder.text_num.setTextColor(0xff82c058);
        }
    }

    @Override
    public TextHolder createFooterStatusViewHolder(View view) {
        // Null makes the base class use its own footer holder, so the footer text is set there.
        return null;
    }
}
