/*
 * Shows coupons in a RecyclerView, inflating a normal or grey row depending on whether each coupon
 * can be used, and lets the user toggle a coupon's selection. Selection lives in each coupon's own
 * isSelected flag. A tap flips the flag, reports the result to the OnClickListener and rebinds
 * every row. Binding then animates the row's elevation and check mark toward the flag's state.
 * Rows are added only through refresh, which appends to what is already shown.
 */
package com.pelletia.maomeng.ui.adpter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.OrderInfo;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适配
 */

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * Receives every selection change; when null, binding attaches no click handler, so rows
     * cannot be toggled.
     */
    private OnClickListener onClickListener;

    public interface OnClickListener {
        /**
         * Called with the coupon and its position when a row becomes selected, and with null and
         * -1 when a row is deselected.
         */
        void onClick(OrderInfo.Coupon coupon, int position);
    }

    /**
     * Captured in onCreateViewHolder, which RecyclerView always calls before the first bind, so
     * onBindViewHolder can pass it to ScreenUtils2.
     */
    private Context mContext;
    private List<OrderInfo.Coupon> list = new ArrayList<>();

    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder to choose
     * the row layout.
     */
    private static final int CANNOT_USE = 0;
    private static final int CAN_USE = 1;

    public CouponAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Raises the row to 10dp of elevation and fades the check mark in, each over 300 ms. Elevation
     * is only touched on Lollipop and later, because View.getElevation does not exist on older
     * APIs.
     */
    private void selectAnima(RelativeLayout view, ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float length = view.getElevation();
            // The rise is skipped only when the current elevation is already above the 10dp
            // target; the animation always starts from 0.
            if (length <= ScreenUtils2.dpToPx(10F)) {
                ObjectAnimator oAnima = ObjectAnimator.ofFloat(view, "elevation", 0F, ScreenUtils2.dpToPx(10F));
                oAnima.setDuration(300).start();
            }
        }
        float alpha = imageView.getAlpha();
        // Runs only when the mark is not already fully opaque, so a selected row that rebinds with
        // alpha 1 does not flash.
        if (alpha != 1) {
            ObjectAnimator.ofFloat(imageView, "alpha", 0F, 1F).setDuration(300).start();
        }
    }

    /**
     * Reverse of selectAnima: lowers elevation from 10dp to 0 and fades the check mark out over
     * 300 ms. Each animation is skipped when its property is already at 0.
     */
    private void unSelectAnima(RelativeLayout view, ImageView imageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float length = view.getElevation();
            if (length != 0) {
                ObjectAnimator oAnima = ObjectAnimator.ofFloat(view, "elevation", ScreenUtils2.dpToPx(10F), 0F);
                oAnima.setDuration(300).start();
            }
        }
        float alpha = imageView.getAlpha();
        if (alpha != 0) {
            ObjectAnimator.ofFloat(imageView, "alpha", 1F, 0F).setDuration(300).start();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing on the literal means a null flag counts as not usable: "1" gives CAN_USE,
        // while null, "0" or any other value gives CANNOT_USE.
        return "1".equals(list.get(position).getIscanused()) ? CAN_USE : CANNOT_USE;
    }

    @Override
    public void onBindViewHolder(CouponAdapter.ViewHolder holder, final int position) {
        final OrderInfo.Coupon item = list.get(position);
        // Runs on every bind, before the animation helpers convert 10dp with ScreenUtils2.dpToPx.
        ScreenUtils2.initDisplayMetrics(mContext);
        holder.tvDate.setText("到期时间: " + item.getEndTime());
        holder.tvAmount.setText(item.getAmount());
        // For example, a full-used amount of 100 shows 满100元使用.
        holder.tvAddition.setText("满" + item.getFullUsedAmount() + "元使用");

        // Every bind animates toward the current flag, so the notifyDataSetChanged after a tap
        // moves each visible row into its new state.
        if (item.getIsSelected().equals("1")) {
            selectAnima(holder.rlRoot, holder.imgSelectFlag);
        } else {
            unSelectAnima(holder.rlRoot, holder.imgSelectFlag);
        }

        if (null != onClickListener) {
            holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the clicked coupon. Deselecting reports (null, -1) and selecting
                    // reports the coupon and the position captured at bind time. Other coupons'
                    // flags are not changed here.
                    if (item.getIsSelected().equals("1")) {
                        list.get(position).setIsSelected("0");
                        onClickListener.onClick(null, -1);
                    } else {
                        list.get(position).setIsSelected("1");
                        onClickListener.onClick(item, position);
                    }
                    // Rebinds all rows rather than one, so every visible row re-runs its select or
                    // unselect animation against its flag.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = null;
        if (CAN_USE == viewType) {
            // The grey layout is used for CANNOT_USE. Both layouts must supply all the ids the
            // ViewHolder looks up.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_gray, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Appends and does not replace: with 3 coupons shown and 2 passed in, the new ones go to
     * positions 3 and 4 and RecyclerView is told of inserts at (3, 2). A null list is ignored.
     */
    public void refresh(List<OrderInfo.Coupon> list) {
        if (list != null) {
            int start = this.list.size();
            this.list.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * Caches the row views by id so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddition; //限制及其他
        TextView tvAmount; //优惠券
        ImageView imgCoupon; //优惠券背景
        ImageView imgSelectFlag;
        RelativeLayout rlRoot;
        TextView tvDate; //有效期

        public ViewHolder(View v) {
            super(v);
            tvAmount = (TextView) v.findViewById(R.id.tv_coupon);
            tvAddition = (TextView) v.findViewById(R.id.tv_coupon_condition);
            tvDate = (TextView) v.findViewById(R.id.tv_deadline);
            rlRoot = (RelativeLayout) v.findViewById(R.id.rl_root);
            imgCoupon = (ImageView) v.findViewById(R.id.img_coupon);
            imgSelectFlag = (ImageView) v.findViewById(R.id.img_select_flag);
        }
    }
}
