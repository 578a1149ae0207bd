/*
 * A popup as wide as the screen and 350dp high that lists coupons in a vertical RecyclerView,
 * showing rl_nocoupon instead when the list is empty. The list and the item click listener are
 * fixed at construction: CouponAdapter receives the listener and is filled once through refresh.
 * showPopupWindow opens or closes the popup at the bottom of the window, and tv_close dismisses
 * it.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.OrderInfo;
import com.pelletia.maomeng.ui.adpter.CouponAdapter;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.List;

public class ChoseCouponPopupWindow extends PopupWindow {

    private View contentView;

    private TextView tvClose;

    private RelativeLayout rlNoCoupon;

    private RecyclerView mRecycler;
    private LinearLayoutManager linearLayoutManager;
    private CouponAdapter mAdapter;

    public ChoseCouponPopupWindow(Activity context, List<OrderInfo.Coupon> list, CouponAdapter.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_chose_coupon, null);
        ScreenUtils2.initDisplayMetrics(context);
        int h = ScreenUtils2.dpToPx(350.0F);
        int w = ScreenUtils2.getScreenWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 为弹出窗体设置背景
        ColorDrawable color = new ColorDrawable(0);
        this.setBackgroundDrawable(color);
        this.setAnimationStyle(R.style.InviteVipPop);
        rlNoCoupon = (RelativeLayout) contentView.findViewById(R.id.rl_nocoupon);
        // An empty list shows rl_nocoupon; this class sets that visibility only here, at
        // construction.
        if(list.size()<=0){
            rlNoCoupon.setVisibility(View.VISIBLE);
        }else{
            rlNoCoupon.setVisibility(View.GONE);
        }
        mRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_coupon);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The caller's listener goes straight to the adapter, so item taps are handled through it
        // rather than by this popup.
        mAdapter = new CouponAdapter(listener);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setHasFixedSize(false);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(linearLayoutManager);
        mAdapter.refresh(list);
        tvClose = (TextView) contentView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoseCouponPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Toggles like ChooseRatePop.showRate, but uses showAtLocation with Gravity.BOTTOM and zero
     * offsets, so the popup sits at the bottom of the window holding v instead of under v.
     */
    public void showPopupWindow(View v) {
        if (!isShowing()) {
            this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
