/*
 * Binds one order to a list row: a nested product list, the creation date, a status label with
 * action buttons, the delivery address, the leave message, and either fan or cat-food details.
 * setData drives every step, first rebuilding the product RecyclerView, then running setDate,
 * transOrderStatus and initAdress, then filling the texts and click handlers. The isFans flag,
 * fixed at construction, picks which status rules and which extra labels apply. A holder is
 * rebound to different orders, so each step resets the visibility it touches before setting it.
 * Button taps go to the caller's OnClickListener.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.BaseViewHolder;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MyOrderBean;
import com.pelletia.maomeng.ui.adpter.MyOrderProductAdapter;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的订单
 */

public class MyOrderHolder extends BaseViewHolder<MyOrderBean> {

    private LinearLayoutManager linearLayoutManager;
    /**
     * One list instance kept across binds; setRecycler clears and refills it, then hands it to a
     * newly created adapter.
     */
    private List<MyOrderBean.Product> products = new ArrayList<>();
    private MyOrderProductAdapter mAdapter;
    private TextView tvDate;
    private TextView tvOrderNumber;
    private TextView tvTotalPrice;
    private TextView tvCatFood;
    private TextView tvPay;
    private TextView tvAdress;
    private RecyclerView mRecycler;
    private TextView tvOrderStatus;
    private TextView tvCheckSite;
    private TextView tvAnchorName, tvAnchorLeft, tvAnchorRight;
    private TextView tvAcceptOrder;
    private TextView tvFans;
    private LevelTextView tvLevel;
    /**
     * These fields persist across binds of this holder; initAdress clears them on each bind and
     * fills each one only when the order's value is non-empty.
     */
    private String contactName = "", contactPhone = "", provinceName = "", cityName = "", contactAddress = "";
    private TextView tvTips;
    private OnClickListener onClickListener;
    /**
     * Fixed at construction; selects the fan rules in transOrderStatus and the fan and level
     * labels in setData.
     */
    private boolean isFans;

    public MyOrderHolder(ViewGroup parent, boolean isFans, OnClickListener onClickListener) {
        super(parent, R.layout.item_my_order);
        tvDate = $(R.id.tv_date);
        tvOrderNumber = $(R.id.tv_order_number);
        tvTotalPrice = $(R.id.tv_totalprice);
        tvCatFood = $(R.id.tv_cat_food);
        tvPay = $(R.id.tv_pay);
        tvAdress = $(R.id.tv_adress);
        mRecycler = $(R.id.recycler_product);
        tvOrderStatus = $(R.id.tv_order_status);
        tvCheckSite = $(R.id.tv_check_site);
        tvAnchorName = $(R.id.tv_anchor_name);
        tvAnchorLeft = $(R.id.tv_anchor_name_left);
        tvAnchorRight = $(R.id.tv_anchor_name_right);
        tvAcceptOrder = $(R.id.tv_accept_order);
        tvFans = $(R.id.tv_fans);
        tvLevel = $(R.id.tv_level);
        tvTips = $(R.id.tv_tips);
        this.onClickListener = onClickListener;
        this.isFans = isFans;
    }

    /**
     * 初始化地址
     *
     * @param item
     */
    private void initAdress(MyOrderBean item) {
        // TextUtils.isEmpty is true for null as well as "", so a missing value leaves the field
        // empty.
        contactName = contactPhone = provinceName = cityName = contactAddress = "";
        if (!TextUtils.isEmpty(item.getContactName())) {
            contactName = item.getContactName();
        }
        if (!TextUtils.isEmpty(item.getContactPhone())) {
            contactPhone = item.getContactPhone();
        }
        if (!TextUtils.isEmpty(item.getProvinceName())) {
            provinceName = item.getProvinceName();
        }
        if (!TextUtils.isEmpty(item.getCityName())) {
            cityName = item.getCityName();
        }
        if (!TextUtils.isEmpty(item.getContactAddress())) {
            contactAddress = item.getContactAddress();
        }
    }

    /**
     * 显示主播昵称 礼物订单才有主播昵称
     *
     * @param isShow
     */
    private void isShowAnchorName(boolean isShow) {
        // The three anchor views always share one visibility, so the name and its two side labels
        // appear or vanish together.
        if (isShow) {
            tvAnchorName.setVisibility(View.VISIBLE);
            tvAnchorLeft.setVisibility(View.VISIBLE);
            tvAnchorRight.setVisibility(View.VISIBLE);
        } else {
            tvAnchorName.setVisibility(View.GONE);
            tvAnchorLeft.setVisibility(View.GONE);
            tvAnchorRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置日期
     *
     * @param bean
     */
    private void setDate(MyOrderBean bean) {
        // createTime must hold epoch milliseconds as a decimal string; Long.parseLong throws
        // NumberFormatException on null or non-numeric text. The formatter uses the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(Long.parseLong(bean.getCreateTime())));
        tvDate.setText(date);
    }

    /**
     * 设置商品列表
     *
     * @param bean
     */
    private void setRecycler(MyOrderBean bean) {
        // A fresh layout manager and adapter are attached on every bind, so the nested list never
        // shows the previous order's products. getProducts() must be non-null, because addAll
        // throws NullPointerException on null.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        products.clear();
        products.addAll(bean.getProducts());
        mAdapter = new MyOrderProductAdapter(products);
        mRecycler.setHasFixedSize(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * 订单状态 粉丝与做任务分别处理
     * 完成的与待处理的 区分开显示
     * 待处理的顺序为 粉丝：待接受 待发货 待收货 完成   做任务：待付款 待发货 待收货 完成
     * 礼物订单：待付款 完成
     *
     * @param bean
     */
    private void transOrderStatus(MyOrderBean bean) {
        String paymentStatus = bean.getPaymentStatus();
        String status = bean.getStatus();
        // Start every bind from a known baseline: label and address shown, pay hidden but still
        // taking space (INVISIBLE), and the check-site, accept and anchor views removed (GONE).
        // The branches below then change only what their state needs.
        tvOrderStatus.setVisibility(View.VISIBLE);
        tvAdress.setVisibility(View.VISIBLE);
        tvPay.setVisibility(View.INVISIBLE);
        tvCheckSite.setVisibility(View.GONE);
        tvAcceptOrder.setVisibility(View.GONE);
        isShowAnchorName(false);

        if (isFans) {
            //----------------粉丝-----------------------
            if ("WR".equals(status)) {
                tvPay.setText("接受心意");
                tvPay.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("待接受");
            } else if ("TS".equals(status)) {  //待发货
                tvOrderStatus.setText("待发货");
            } else if ("D".equals(status)) {  //待收货 可查看物流和接收订单
                tvOrderStatus.setText("待收货");
                tvCheckSite.setVisibility(View.VISIBLE);
                tvAcceptOrder.setVisibility(View.VISIBLE);
            } else if ("S".equals(status)) {  //完成
                tvOrderStatus.setText("订单完成");
            } else {
                tvOrderStatus.setVisibility(View.GONE);
            }
        } else {
            //---------------做任务-----------------------
            if ("buy".equals(bean.getOrderType())) {
                // Payment status is tested before order status, so an unpaid buy order shows only
                // the pay button whatever its status. For example, paymentStatus "UP" with status
                // "D" gives the unpaid label and no check-site or accept buttons.
                if ("UP".equals(paymentStatus)) {
                    tvOrderStatus.setText("待付款");
                    tvCheckSite.setVisibility(View.GONE);
                    tvPay.setVisibility(View.VISIBLE);
                } else if ("TS".equals(status)) {  //待发货
                    tvOrderStatus.setText("待发货");
                } else if ("D".equals(status)) {  //待收货 可查看物流和接收订单
                    tvOrderStatus.setText("待收货");
                    tvCheckSite.setVisibility(View.VISIBLE);
                    tvAcceptOrder.setVisibility(View.VISIBLE);
                } else if ("S".equals(status)) {  //完成
                    tvOrderStatus.setText("订单完成");
                } else {
                    tvOrderStatus.setVisibility(View.GONE);
                }
            } else if ("present".equals(bean.getOrderType())) {  //礼物待付款 完成
                // Gift orders hide the delivery address and show the anchor name instead. Any
                // payment status other than "UP" counts as complete.
                tvAdress.setVisibility(View.GONE);
                isShowAnchorName(true);
                tvAnchorName.setText(bean.getOwnerName());
                if ("UP".equals(paymentStatus)) {
                    tvOrderStatus.setText("待付款");
                    tvPay.setVisibility(View.VISIBLE);
                } else {
                    tvOrderStatus.setText("订单完成");
                }
            }
        }
    }

    @Override
    public void setData(final MyOrderBean data) {
        super.setData(data);

        setRecycler(data);

        setDate(data);
        transOrderStatus(data);
        // Must run before the address text below is built, because that string reads the fields
        // this call fills.
        initAdress(data);
        tvOrderNumber.setText("订单编号:" + data.getOrderId() + "");
        tvTotalPrice.setText("￥" + data.getTotalAmount());
        // Parts are joined with single spaces even when empty. With only a contact name "A", the
        // text is the prefix, then "A", then four trailing spaces.
        tvAdress.setText("地址: " + contactName + " " + contactPhone + " " + provinceName + " " + cityName + " " + contactAddress);
        // TextUtils.isEmpty also catches null, so a missing message shows the fallback text.
        if (TextUtils.isEmpty(data.getLeaveMessage())) {
            tvTips.setText("无");
        } else {
            tvTips.setText(data.getLeaveMessage());
        }

        // Non-fans hide the level view for good. For fans, its visibility is decided at the end of
        // this method from memberLevel.
        if (isFans) {
            tvFans.setVisibility(View.VISIBLE);
            tvCatFood.setVisibility(View.GONE);
        } else {
            tvLevel.setVisibility(View.GONE);
            tvFans.setVisibility(View.GONE);
            tvCatFood.setVisibility(View.VISIBLE);
            tvCatFood.setText("返" + data.getReturnCatcoins() + "g小鱼");
        }
        // Handlers are replaced on every bind so each one captures the current data.
        // getAdapterPosition() is read at tap time, and RecyclerView returns NO_POSITION (-1) when
        // the row no longer has an adapter position.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onPayClick(data, getAdapterPosition());
                }
            }
        });
        tvCheckSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCheckSiteClick(data);
                }
            }
        });
        tvAcceptOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onAcceptOrder(data, getAdapterPosition());
                }
            }
        });

        // setLevelStr runs even for an empty level, but the view is then hidden, so only fans with
        // a level show it.
        if (isFans) {
            tvLevel.setLevelStr(data.getMemberLevel());
            tvFans.setText("粉丝:" + data.getMemberName());
            if (!TextUtils.isEmpty(data.getMemberLevel())) {
                tvLevel.setVisibility(View.VISIBLE);
            } else {
                tvLevel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks for the three action buttons. The int passed with accept and pay is the adapter
     * position read when the button is tapped.
     */
    public interface OnClickListener {
        // 接受订单
        void onAcceptOrder(MyOrderBean data, int position);

        // 查看物流
        void onCheckSiteClick(MyOrderBean data);

        // 付款
        void onPayClick(MyOrderBean data, int position);
    }
}
