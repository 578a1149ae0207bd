/*
 * Lists the shipment tracking steps of an order as a vertical timeline. The first row has no line
 * above it and a yellow point, and later rows have the line and a grey point. Each row's time is
 * stored as an epoch-milliseconds string and is formatted for display when the row is bound.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.OrderExpress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 物流信息适配器
 */

public class ExpressMsgAdapter extends RecyclerView.Adapter<ExpressMsgAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference from the caller; its size is the item count.
     */
    private List<OrderExpress> data;

    private LayoutInflater mInflater;


    public ExpressMsgAdapter(List<OrderExpress> list, Context context) {
        this.context = context;
        this.data = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(ExpressMsgAdapter.ViewHolder holder, int position) {
        // Both branches set the line and point, so a recycled holder never keeps the first row's
        // look.
        if (position == 0) {
            holder.imgLine.setVisibility(View.INVISIBLE);
            holder.imgPoint.setImageResource(R.drawable.icon_express_point_yellow);
        } else {
            holder.imgLine.setVisibility(View.VISIBLE);
            holder.imgPoint.setImageResource(R.drawable.icon_express_point_gray);
        }
        OrderExpress express = data.get(position);
        holder.tvExpressMsg.setText(express.getDesc());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH : mm");
        // getTime must be a decimal millisecond count. For example, 0 formats as 1970-01-01  00 :
        // 00 in a UTC zone. The format uses the device's default zone, and a non-numeric string
        // throws NumberFormatException.
        String dateTime = sdf.format(new Date(Long.parseLong(express.getTime())));
        holder.tvExpressTime.setText(dateTime);
    }

    @Override
    public ExpressMsgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = this.mInflater;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_express_msg, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvExpressMsg;
        TextView tvExpressTime;
        ImageView imgPoint;
        ImageView imgLine;

        public ViewHolder(View v) {
            super(v);
            tvExpressMsg = (TextView) v.findViewById(R.id.tv_express_msg);
            tvExpressTime = (TextView) v.findViewById(R.id.tv_express_time);
            imgPoint = (ImageView) v.findViewById(R.id.img_point);
            // The top connector line is found by id line_top and hidden for the first row.
            imgLine = (ImageView) v.findViewById(R.id.line_top);
        }
    }
}
