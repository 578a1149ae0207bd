/*
 * Shows order-confirmation rows, one per OrderGoods, with the goods name and figures taken only
 * from that order's first Commodity. notifyData swaps the backing list and redraws all rows.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Commodity;
import com.pelletia.maomeng.domain.bean.OrderGoods;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmListAdapter extends RecyclerView.Adapter<OrderConfirmListAdapter.TextHolder> {

    private List<OrderGoods> beans = new ArrayList<OrderGoods>();

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_confirm, null);

        TextHolder holder = new TextHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(TextHolder holder, final int position) {

        holder.txt_name.setText(beans.get(position).getGoodsName());

        // 只显示第一个商品条目
        ArrayList<Commodity> items = beans.get(position).getItems();

        // With a null or empty item list, only the name is set, and the count, price and return
        // views keep whatever text they already held.
        if (items != null && items.size() > 0) {
            Commodity commodity = items.get(0);

            // 商品数量
            holder.txt_count.setText(" x " + commodity.getCount());
            // 单个商品总价价格
            DecimalFormat df = new DecimalFormat("##0.00");
            // The "##0.00" pattern gives two decimals and at least one integer digit, so 5 shows
            // as 5.00 and 0.5 as 0.50.
            holder.txt_total_price.setText("¥ " + df.format(commodity.getSellPrice()));
            // 单个商品总鱼干返币
            int fishReturnSingle = (int) Math.ceil(commodity.getSellPrice() * commodity.getCatcoinPercentage() * 1000 / 100);

            // The per-unit return is sell price × percentage × 10, rounded up before multiplying
            // by the count. For example, price 10.5 and percentage 0.25 give ceil(26.25) = 27, and
            // a count of 2 gives 54.
            int fishReturnTotal = commodity.getCount() * fishReturnSingle;

            holder.txt_cat_return.setText("返" + fishReturnTotal + "g小鱼");
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * A null argument clears the list currently held, which may be a list a caller passed earlier.
     * Any other list is kept by reference rather than copied, so later changes to it appear on the
     * next redraw.
     */
    public void notifyData(List<OrderGoods> data) {
        if (null == data) {
            beans.clear();
        } else {
            beans = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the four text views once per inflated row so that each bind can reuse them.
     */
    public class TextHolder extends RecyclerView.ViewHolder {

        public TextView txt_name;
        public TextView txt_count;
        public TextView txt_total_price;
        public TextView txt_cat_return;

        public TextHolder(View itemView) {
            super(itemView);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_count = (TextView) itemView.findViewById(R.id.txt_count);
            txt_total_price = (TextView) itemView.findViewById(R.id.txt_total_price);
            txt_cat_return = (TextView) itemView.findViewById(R.id.txt_cat_return);

        }
    }
}
