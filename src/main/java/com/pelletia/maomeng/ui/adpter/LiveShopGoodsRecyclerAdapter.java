/*
 * Shows the goods of a live-room shop as cards and keeps an internal list, which add appends to,
 * refresh replaces and refreshItem updates one entry at a time; each change sends the matching
 * notify call. onCreateViewHolder captures the parent's context, and onBindViewHolder uses it to
 * load each good's image with Glide, then fills in its name, price, reward and count. Each
 * ViewHolder sends taps on the image, the add button and the reduce button to the OnClickListener
 * given to the constructor, together with the current adapter position and the quantity TextView.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.LiveShopItem;
import com.pelletia.maomeng.ui.weidgt.ReturnCatFoodTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间商品列表 适配器
 */
public class LiveShopGoodsRecyclerAdapter extends RecyclerView.Adapter<LiveShopGoodsRecyclerAdapter.ViewHolder> {
    /**
     * Starts empty, and nothing here sets it to null, so the null checks in add and refresh always
     * pass.
     */
    private List<LiveShopItem> list = new ArrayList<>();
    private Context context;
    private OnClickListener onClickListener;
    /**
     * Always prints two decimals: a price of 12.5 shows as "12.50" and 0.5 as "0.50".
     */
    DecimalFormat df = new DecimalFormat("##0.00");

    public void add(List<LiveShopItem> items) {
        if (list != null) {
            int size = list.size();
            list.addAll(items);
            // The inserted range starts at the old size. Example: with 3 items, adding 2 notifies
            // the range (3, 2).
            notifyItemRangeInserted(size, list.size() - size);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LiveShopItem liveShopItem = list.get(position);
        // A resize query string asking for an image of at most 200 by 200 is appended to the URL;
        // failed loads show the default picture, and dontAnimate avoids a fade on recycled rows.
        Glide.with(context).load(liveShopItem.getImage() + "?imageView2/2/w/200/h/200")
                .error(R.drawable.img_morentu)
                .dontAnimate().into(holder.imgGoods);
        holder.tvName.setText(liveShopItem.getGoodsName());
        holder.tvCatfood.setText(liveShopItem.getReturnCatcoins() + "g小鱼");
        holder.tvPrice.setText("¥" + df.format(Double.valueOf(liveShopItem.getPrice())));
        holder.returnPecent.setText("返" + liveShopItem.getCatcoinPercentage() + "%小鱼");
        holder.tvQuantity.setText(liveShopItem.getCount() + "");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Bind uses this context for Glide, which works because RecyclerView always creates a
        // holder before it binds one.
        context = parent.getContext();
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_shop, null);
        return new ViewHolder(contentView, onClickListener);
    }

    public void refresh(List<LiveShopItem> items) {
        if (list != null) {
            list.clear();
            list.addAll(items);
            // A full notifyDataSetChanged, because the old and new lists may differ in size and
            // content.
            notifyDataSetChanged();
        }
    }

    public LiveShopGoodsRecyclerAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnClickListener onClickListener;
        CardView cardRoot;
        TextView tvQuantity;
        ImageView imgGoods;
        TextView tvName;
        TextView tvPrice;
        TextView tvCatfood;
        TextView tvReduce;
        TextView tvAdd;
        ReturnCatFoodTextView returnPecent;

        public ViewHolder(View itemView, OnClickListener onClickListener) {
            super(itemView);
            this.onClickListener = onClickListener;
            imgGoods = (ImageView) itemView.findViewById(R.id.img_goods);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvCatfood = (TextView) itemView.findViewById(R.id.tv_catfood);
            tvReduce = (TextView) itemView.findViewById(R.id.tv_reduce);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
            tvQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            returnPecent = (ReturnCatFoodTextView) itemView.findViewById(R.id.returntv_pecent);
            cardRoot = (CardView) itemView.findViewById(R.id.card_root);
            tvAdd.setOnClickListener(this);
            tvReduce.setOnClickListener(this);
            imgGoods.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener makes every tap a no-op. The add and reduce handlers get tvQuantity,
            // so the listener can update the count shown in place.
            switch (v.getId()) {
                case R.id.img_goods:
                    if (onClickListener != null) {
                        onClickListener.onItemClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.tv_reduce:
                    if (onClickListener != null) {
                        onClickListener.onClickReduce(v, getAdapterPosition(), tvQuantity);
                    }
                    break;
                case R.id.tv_add:
                    if (onClickListener != null) {
                        onClickListener.onClickAdd(v, getAdapterPosition(), tvQuantity);
                    }
                    break;
            }
        }
    }

    public void refreshItem(LiveShopItem shopItem, int position) {
        // position must be within the list, or set throws IndexOutOfBoundsException.
        list.set(position, shopItem);
        notifyItemChanged(position);
    }

    /**
     * Receives image taps and quantity changes. The TextView given to add and reduce belongs to
     * the tapped row.
     */
    public interface OnClickListener {
        void onItemClick(View view, int position);

        void onClickReduce(View view, int position, TextView quantity);

        void onClickAdd(View view, int position, TextView quantity);
    }
}
