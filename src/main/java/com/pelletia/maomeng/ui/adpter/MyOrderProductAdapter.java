/*
 * Lists an order's products, showing each one's image, name and price. The caller's list is used
 * directly as the backing data. Rows are plain holders that are filled in onBindViewHolder.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MyOrderBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderProductAdapter extends RecyclerView.Adapter<MyOrderProductAdapter.ViewHolder> {
    private List<MyOrderBean.Product> list = new ArrayList<>();

    public MyOrderProductAdapter(List<MyOrderBean.Product> list) {
        // Keeps the caller's list reference, so getItemCount and binding read that list directly.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyOrderBean.Product product = list.get(position);
        // The sell price is shown after a currency symbol prefix.
        holder.tvPrice.setText("￥" + product.getSellPrice());
        holder.tvProductName.setText(product.getProductName());
        // A fixed query suffix is appended to the image URL, and the default picture is shown both
        // while loading and when loading fails.
        Glide.with(context).load(product.getImage()+"?imageView2/2/w/200/h/200").placeholder(R.drawable.img_morentu).fitCenter().error(R.drawable.img_morentu).into(holder.imgProduct);
    }

    /**
     * Assigned in onCreateViewHolder, which RecyclerView always runs before a holder is bound, so
     * onBindViewHolder can pass it to Glide.
     */
    private Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_product, null);
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct;
        TextView tvProductName, tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            imgProduct = (ImageView) itemView.findViewById(R.id.img_product);
            tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
