/*
 * Shows an order confirmation screen for live-shop goods, prices the order through the server and
 * starts payment. A static launcher leaves the goods, room, anchor and order type in static
 * fields. onCreate binds the views and then either prices a present for the anchor at once or
 * first loads the user's addresses, whose first entry triggers pricing of a buy order. Server
 * replies arrive in onEventMainThread and are routed by bean class to handlers that fill the price
 * views, the coupon list and the address line. The pay button sends the order, the reply opens
 * Alipay or WeChat Pay, and paySuccess returns RESULT_OK to the caller.
 */
package com.pelletia.maomeng.ui.view.activity.live.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.Address;
import com.pelletia.maomeng.domain.bean.LiveShopItem;
import com.pelletia.maomeng.domain.bean.OrderEntity;
import com.pelletia.maomeng.domain.bean.OrderGoods;
import com.pelletia.maomeng.domain.bean.OrderInfo;
import com.pelletia.maomeng.domain.response.AddressRes;
import com.pelletia.maomeng.domain.response.OrderInfoRes;
import com.pelletia.maomeng.domain.response.OrderRes;
import com.pelletia.maomeng.ui.adpter.CouponAdapter;
import com.pelletia.maomeng.ui.adpter.OrderConfirmListAdapter;
import com.pelletia.maomeng.ui.view.activity.AliPayActivity;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.ChoseCouponPopupWindow;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.ShareHelper;
import com.pelletia.maomeng.utils.text.WxPayHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements AliPayActivity.AliPayCallbackInterface {
    /**
     * Replaced with a new adapter on every successful order-info reply in handleData.
     */
    OrderConfirmListAdapter mOrderConfirmListAdapter;
    @Bind(R.id.recycler_goods)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    @Bind(R.id.txt_send_to_anchor)
    TextView txt_send_to_anchor;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_adress)
    RelativeLayout rlAdress;
    @Bind(R.id.dividing_view)
    View dividing_view;
    @Bind(R.id.rl_account)
    RelativeLayout rlAccount;
    @Bind(R.id.rl_tips)
    RelativeLayout rlTips;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_adress)
    TextView tv_adress;
    @Bind(R.id.tv_should_pay)
    TextView tv_should_pay;
    @Bind(R.id.tv_need_pay)
    TextView tv_need_pay;
    @Bind(R.id.txt_total_price)
    TextView txt_total_price;
    @Bind(R.id.txt_explanation)
    TextView txt_explanation;
    @Bind(R.id.tv_get_cat_food)
    TextView tv_get_cat_food;
    @Bind(R.id.check_alipay)
    CheckBox check_alipay;
    @Bind(R.id.check_wxpay)
    CheckBox check_wxpay;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.rel_wxpay)
    RelativeLayout rel_wxpay;
    @Bind(R.id.rel_alipay)
    RelativeLayout rel_alipay;
    @Bind(R.id.tv_money_coupon)
    TextView tvMoneyCoupon;
    @Bind(R.id.tv_tips_content)
    TextView tvTipsContent;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    /**
     * Set in onCreate and cleared in onDestroy. goBack reads it without a check, so it may only be
     * called while this screen exists.
     */
    public static ConfirmOrderActivity instance = null;
    private ChoseCouponPopupWindow choseCouponPopupWindow;
    /**
     * These two values serve as request codes for the address screen and are matched again in
     * onActivityResult.
     */
    public static final int ACTION_WRITE_ADDRESS = 0;
    public static final int ACTION_EDIT_ADDRESS = 1;
    /**
     * The launch arguments travel in these static fields rather than in Intent extras. They are
     * shared by every instance and keep their values until the next launch.
     */
    private static int mFromType;
    private Address mAddress;
    private static ArrayList<LiveShopItem> mLiveShopItems;
    private static String mRoomId;
    private static String mAnchorId;
    private OrderInfo orderInfo;
    /**
     * The same list object is handed to each coupon popup. handleData refills it in place, and the
     * coupon listener flips its isSelected flags.
     */
    private List<OrderInfo.Coupon> listCoupon = new ArrayList<>();
    /**
     * An empty string means no coupon is applied. The value is sent unchanged with generateOrder.
     */
    private String couponId="";
    /**
     * The buyer's note from the tips dialog, sent with generateOrder and prefilled when the dialog
     * opens again.
     */
    String leaveMessage="";
    /**
     * fromType doubles as the caller's request code: 0 means a present for the anchor and 1 means
     * a buy order. The static fields are assigned after the start call, but they are read only
     * when the new activity's onCreate runs on the main thread, which happens after this method
     * returns.
     */
    public static void gotoConfirmOrderActivityForResult(Activity context, int fromType, ArrayList<LiveShopItem> liveShopItems, String roomId, String anchorId) {
        context.startActivityForResult(new Intent(context, ConfirmOrderActivity.class), fromType);
        mFromType = fromType;
        mLiveShopItems = liveShopItems;
        mRoomId = roomId;
        mAnchorId = anchorId;
    }

    /**
     * Returns RESULT_OK with the screen's own launch intent, the same result that paySuccess
     * gives.
     */
    public static void goBack() {
        Intent intent = instance.getIntent();
        instance.setResult(Activity.RESULT_OK, intent);
        instance.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_confirm_order);
        // Views must be bound before initView, because initView touches the toolbar and the
        // address and present rows.
        initSdk();
        initView();
        initRecyclerView();

    }

    private void initSdk() {
        ButterKnife.bind(this);
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmOrderActivity.this.finish();
            }
        });
    }

    /**
     * Any fromType other than 0 takes the address path, but at pay time only fromType 1 builds a
     * buy order.
     */
    private void initView() {
        initToolBar();
        // A present goes to the anchor, so no delivery address is needed
        if (mFromType == 0) {
            txt_send_to_anchor.setVisibility(View.VISIBLE);
            rlAdress.setVisibility(View.GONE);
            String orderGoodsListStr = getOrderGoodsListStr();
            LogUtils.log("orderGoodsListStr===>" + orderGoodsListStr);
            // A present is priced with the anchor id in the user slot and every address argument
            // left empty.
            ApiClient.getInstance(this).calculateOrderInfo(this, ConfirmOrderActivity.class, "present", orderGoodsListStr, mAnchorId, "", "", "", "", "", "", "");
        } else {
            ApiClient.getInstance(this).getAddressList(ConfirmOrderActivity.class);
        }
    }

    /**
     * Builds the goods JSON for pricing and ordering. For example, one shop item "g1" with two
     * sub-items and a count of 2 gives
     * [{"goodsId":"g1","items":[{"itemId":a,"count":2},{"itemId":b,"count":2}]}]. A null list
     * gives an empty string, and an empty list gives "[]".
     */
    private String getOrderGoodsListStr() {
        String orderGoodsListStr = "";
        if (mLiveShopItems != null) {
            JSONArray orderGoodsArray = new JSONArray();
            JSONObject orderGoodsObj;
            for (LiveShopItem liveShopItem : mLiveShopItems) {
                orderGoodsObj = new JSONObject();
                orderGoodsObj.put("goodsId", liveShopItem.getId());
                ArrayList<LiveShopItem.Item> itemArrayList = liveShopItem.getItems();
                JSONArray itemArray = new JSONArray();
                JSONObject itemObj;
                for (LiveShopItem.Item item : itemArrayList) {
                    itemObj = new JSONObject();
                    itemObj.put("itemId", item.getProductItemId());
                    // The count comes from the parent shop item, so every sub-item of one item is
                    // sent with the same count.
                    itemObj.put("count", liveShopItem.getCount());
                    itemArray.add(itemObj);
                }
                orderGoodsObj.put("items", itemArray);
                orderGoodsArray.add(orderGoodsObj);
            }
            orderGoodsListStr = orderGoodsArray.toJSONString();
        }
        return orderGoodsListStr;
    }

    @OnClick({R.id.tv_pay, R.id.rl_adress, R.id.rl_account, R.id.rl_tips, R.id.txt_explanation, R.id.rl_coupon, R.id.rel_alipay, R.id.rel_wxpay})
    public void click(View view) {
        // Each case matches one of the ids in the @OnClick list. Ids without a case fall through
        // to default and do nothing.
        switch (view.getId()) {
            case R.id.rel_wxpay:
                // The two payment rows keep the checkboxes mutually exclusive. The checked one
                // decides payType when pay is pressed.
                check_wxpay.setChecked(true);
                check_alipay.setChecked(false);
                break;
            case R.id.rel_alipay:
                check_alipay.setChecked(true);
                check_wxpay.setChecked(false);
                break;
            case R.id.rl_coupon:
                // A new popup is built on each tap over the current listCoupon. The user's choice
                // comes back through onClickListener.
                choseCouponPopupWindow = new ChoseCouponPopupWindow(this, listCoupon, onClickListener);
                choseCouponPopupWindow.showPopupWindow(rlRoot);
                break;
            case R.id.txt_explanation:
                ShopWebActivity.gotoShopWebActivity(ConfirmOrderActivity.this, "http://shop.example/index.php/index/shopknow", "");
                break;
            case R.id.rl_tips:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogLayout = LayoutInflater.from(this).inflate(R.layout.layout_dialog_tips, null);
                final AlertDialog dialogTips = builder.create();
                dialogTips.show();
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the dialog's
                // EditText. The custom layout is set after show, replacing the dialog's own
                // content.
                dialogTips.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialogTips.getWindow().setContentView(dialogLayout);
                EditText tip = (EditText) dialogTips.getWindow().findViewById(R.id.edt_tips);
                tip.setText(leaveMessage);
                (dialogTips.getWindow().findViewById(R.id.tv_submit)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        EditText tip = (EditText) dialogTips.getWindow().findViewById(R.id.edt_tips);
                        leaveMessage = tip.getText().toString();
                        // An empty note hides the note text and shows the tvTips placeholder
                        // again.
                        if(!TextUtils.isEmpty(leaveMessage)){
                            tvTipsContent.setText(leaveMessage);
                            tvTipsContent.setVisibility(View.VISIBLE);
                            tvTips.setVisibility(View.GONE);
                        }else {
                            tvTipsContent.setVisibility(View.GONE);
                            tvTips.setVisibility(View.VISIBLE);
                        }
                        dialogTips.dismiss();
                    }
                });
                break;
            case R.id.rl_adress:
                // With an address already loaded, the row edits it. Otherwise it opens the add
                // form, and onActivityResult handles either reply.
                if (mAddress != null) {
                    AddressActivity.gotoAddressActivityEditForResult(this, ConfirmOrderActivity.ACTION_EDIT_ADDRESS, mAddress);
                } else {
                    AddressActivity.gotoAddressActivityAddForResult(this, ConfirmOrderActivity.ACTION_WRITE_ADDRESS);
                }
                break;
            case R.id.tv_pay:
                // payType stays empty when neither box is checked. handleCreateOrder branches on
                // the pay type that the server returns.
                String payType="";
                if(check_alipay.isChecked()){
                    payType="alipay";
                }else  if(check_wxpay.isChecked()){
                    payType="wechatpay";
                }
                String versionName = "";
                // If the version lookup throws, versionName stays an empty string and the order is
                // still sent.
                try {
                    versionName = "" + DeviceUtils.getVersionName(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String clientType = DeviceUtils.getNetworkIp(this);
                String mac = DeviceUtils.getDeviceUuid(this);
                if (mFromType == 0) {
                    // A present order passes the anchor id both as the receiver and as the anchor,
                    // with the address arguments left empty.
                    ApiClient.getInstance(this).generateOrder(this, ConfirmOrderActivity.class, "present", getOrderGoodsListStr(), mAnchorId, "", "", "", "", "", mRoomId, mAnchorId, clientType, mac, versionName, "", "", payType, couponId, leaveMessage);
                } else if (mFromType == 1) {
                    if (mAddress != null) {
                        // The "+ \"\"" turns the province and city ids into strings. Unlike the
                        // pricing call, the address line comes before the province and city names
                        // here.
                        ApiClient.getInstance(this).generateOrder(this, ConfirmOrderActivity.class, "buy", getOrderGoodsListStr(), UserHelper.getUserId(), mAddress.getRecieveName(), mAddress.getPhone(), mAddress.getProvinceId() + "", mAddress.getCityId() + "", mAddress.getAddress(), mRoomId, mAnchorId, clientType, mac, versionName, mAddress.getProvinceName(), mAddress.getCityName(), payType, couponId, leaveMessage);
                    } else {
                        ToastUtils.showLong("请先选择收货地址");
                    }
                }
                break;
            default:
                break;
        }
    }

    protected void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // setHasFixedSize(false) is used because the list size follows each order-info reply.
        mRecyclerView.setHasFixedSize(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ConfirmOrderActivity.ACTION_WRITE_ADDRESS:
                    String addressStr = data.getStringExtra("address");
                    tv_adress.setText(addressStr);
                    ApiClient.getInstance(this).getAddressList(ConfirmOrderActivity.class);
                    break;
                case ConfirmOrderActivity.ACTION_EDIT_ADDRESS:
                    String addressStr2 = data.getStringExtra("address");
                    tv_adress.setText(addressStr2);
                    ApiClient.getInstance(this).getAddressList(ConfirmOrderActivity.class);
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case ConfirmOrderActivity.ACTION_WRITE_ADDRESS:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == AddressRes.class) {
                handleAddressData(event);
            }
            if (event.getBeanClass() == OrderInfoRes.class) {
                handleData(event);
            }
            if (event.getBeanClass() == OrderRes.class) {
                handleCreateOrder(event);
            }
        }
    }

    /**
     * Clears every coupon's flag, then marks the one at position, where -1 means none. The
     * displayed totals are recomputed from the stored orderInfo, so handleData must already have
     * run. For example, goods 100, postage 10 and a coupon amount "15" show 95.00. A coupon whose
     * iscanused is not "1" only changes the flags.
     */
    private CouponAdapter.OnClickListener onClickListener = new CouponAdapter.OnClickListener() {
        @Override
        public void onClick(OrderInfo.Coupon coupon, int position) {
            for (int i = 0; i < listCoupon.size(); i++) {
                OrderInfo.Coupon coupon1 = listCoupon.get(i);
                coupon1.setIsSelected("0");
            }
            if (position != -1) {
                OrderInfo.Coupon coupon1 = listCoupon.get(position);
                coupon1.setIsSelected("1");
            }
            if (coupon == null) {
                tvCoupon.setText("未使用优惠券");
                tvMoneyCoupon.setText("-￥0.00");
                DecimalFormat df = new DecimalFormat("##0.00");
                tv_need_pay.setText("¥" + df.format(orderInfo.getGoodsAmount() + orderInfo.getPostAmount()));
                txt_total_price.setText("合计: ¥ " + df.format(orderInfo.getGoodsAmount() + orderInfo.getPostAmount()));
                couponId="";
            } else {
                if ("1".equals(coupon.getIscanused())) {
                    if (choseCouponPopupWindow != null) {
                        if (choseCouponPopupWindow.isShowing()) {
                        }
                    }
                    tvCoupon.setText("已优惠" + coupon.getAmount() + "元");
                    couponId = coupon.getCouponId();
                    DecimalFormat df = new DecimalFormat("##0.00");
                    tvMoneyCoupon.setText("-￥" + df.format(Double.parseDouble(coupon.getAmount())));
                    tv_need_pay.setText("¥" + df.format(orderInfo.getGoodsAmount() + orderInfo.getPostAmount() - Double.parseDouble(coupon.getAmount())));
                    txt_total_price.setText("合计: ¥ " + df.format(orderInfo.getGoodsAmount() + orderInfo.getPostAmount() - Double.parseDouble(coupon.getAmount())));
                }
            }
        }
    };

    /**
     * Uses the first OrderInfo in the reply. "##0.00" prints 5 as "5.00" and 0.5 as "0.50".
     * tv_need_pay shows the server's totalAmount, while the coupon listener later recomputes it as
     * goods plus postage minus the coupon.
     */
    private void handleData(NetEvent event) {
        ResponseDispatcher dispatcher = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> clazz) {
                OrderInfoRes res = (OrderInfoRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    OrderInfo orderInfo = res.getData().get(0);
                    ArrayList<OrderGoods> orderGoods = orderInfo.getOrderGoodsList();
                    mOrderConfirmListAdapter = new OrderConfirmListAdapter();
                    mRecyclerView.setAdapter(mOrderConfirmListAdapter);
                    mOrderConfirmListAdapter.notifyData(orderGoods);
                    DecimalFormat df = new DecimalFormat("##0.00");
                    tv_should_pay.setText("¥" + df.format(orderInfo.getGoodsAmount()) + "+¥" + df.format(orderInfo.getPostAmount()) + "运费");
                    tv_need_pay.setText("¥" + df.format(orderInfo.getTotalAmount()));
                    tv_get_cat_food.setText(orderInfo.getReturnCatcoins() + "g");
                    txt_total_price.setText("合计: ¥ " + df.format(orderInfo.getTotalAmount()));
                    boolean isHaveUsed = false;
                    List<OrderInfo.Coupon> coupons = orderInfo.getCoupons();
                    for (OrderInfo.Coupon coupon : coupons) {
                        // If several coupons are flagged as selected, the last one in the list
                        // sets the text and couponId.
                        if ("1".equals(coupon.getIsSelected())) {
                            tvCoupon.setText("已优惠" + coupon.getAmount() + "元");
                            couponId = coupon.getCouponId();
                            tvMoneyCoupon.setText("-￥" + df.format(Double.parseDouble(coupon.getAmount())));
                            isHaveUsed = true;
                        }
                    }
                    // When no coupon is flagged, couponId keeps whatever value it had before.
                    if (!isHaveUsed) {
                        tvCoupon.setText("暂无可用优惠券");
                        tvMoneyCoupon.setText("-￥0.00");

                    }
                    // The order info and its coupons are stored only after a successful reply. The
                    // coupon listener and popup read these values.
                    ConfirmOrderActivity.this.orderInfo = orderInfo;
                    ConfirmOrderActivity.this.listCoupon.clear();
                    ConfirmOrderActivity.this.listCoupon.addAll(orderInfo.getCoupons());
                }
            }
        };
        dispatcher.dataSeparate(ConfirmOrderActivity.this, event);
    }

    private void handleCreateOrder(NetEvent event) {
        ResponseDispatcher dispatcher = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> clazz) {
                OrderRes res = (OrderRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    OrderEntity orderEntity = res.getData().get(0);
                    // The branch follows the pay type returned by the server, not the checkboxes,
                    // and any other value shows the choose-a-payment-method toast.
                    if("alipay".equals(orderEntity.getPayType())){
                        AliPayActivity.gotoPay(ConfirmOrderActivity.this, orderEntity.getSign(), ConfirmOrderActivity.this);
                    }else if("wechatpay".equals(orderEntity.getPayType())){
                        if (ShareHelper.isWechatInstalled(ConfirmOrderActivity.this)) {
                            // Stores this screen's name in the application before WeChat Pay
                            // starts.
                            MaoMengApplication.setUSEWXPAY("ConfirmOrderActivity");
                            WxPayHelper.pay(orderEntity.getWechatParams());
                        } else {
                            ToastUtils.showLong("你还未安装微信");
                        }
                    }else {
                        ToastUtils.showLong("请选择支付方式");
                    }
                }
            }
        };
        dispatcher.dataSeparate(ConfirmOrderActivity.this, event);
    }


    /**
     * An error reply, a non-success code or an empty list each open the add-address form.
     * Otherwise the first address becomes mAddress, is shown in the address row and triggers
     * pricing of the buy order.
     */
    private void handleAddressData(NetEvent event) {
        ResponseDispatcher dispatcher = new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMessage, Class<? extends NetResponseType> clazz) {
                super.onResError(context, errorMessage, clazz);
                LogUtils.log("errorMessage===>" + errorMessage);
                AddressActivity.gotoAddressActivityAddForResult(ConfirmOrderActivity.this, ConfirmOrderActivity.ACTION_WRITE_ADDRESS);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> clazz) {
                AddressRes res = (AddressRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    ArrayList<Address> arrayList = res.getData();
                    if (arrayList != null && arrayList.size() > 0) {
                        mAddress = arrayList.get(0);
                        tv_adress.setText(mAddress.getRecieveName() + " " + mAddress.getPhone() + " " + mAddress.getProvinceName() + mAddress.getCityName() + mAddress.getAddress());
                        // For pricing, the province and city names come before the address line.
                        // That order differs from generateOrder.
                        ApiClient.getInstance(ConfirmOrderActivity.this).calculateOrderInfo(ConfirmOrderActivity.this, ConfirmOrderActivity.class, "buy", getOrderGoodsListStr(), UserHelper.getUserId(), mAddress.getRecieveName(), mAddress.getPhone(), mAddress.getProvinceId() + "", mAddress.getCityId() + "", mAddress.getProvinceName(), mAddress.getCityName(), mAddress.getAddress());
                    } else {
                        AddressActivity.gotoAddressActivityAddForResult(ConfirmOrderActivity.this, ConfirmOrderActivity.ACTION_WRITE_ADDRESS);
                    }
                } else {
                    AddressActivity.gotoAddressActivityAddForResult(ConfirmOrderActivity.this, ConfirmOrderActivity.ACTION_WRITE_ADDRESS);
                }
            }
        };
        dispatcher.dataSeparate(ConfirmOrderActivity.this, event);
    }

    @Override
    public void payWaitting() {

    }

    @Override
    public void paySuccess() {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void payFail() {
        ToastUtils.showShort("支付失败");
    }
}
