/*
 * Drives the room's shop and order screens in Robolectric and checks each step twice: by what the
 * screens show and by the records that store() reads back. Each test seeds records, opens a
 * screen, then waits with until or untilShown instead of assuming a screen is ready. A screen
 * started for a result gets its child's answer only through result(child, parent), so a test
 * chains those calls in the order the screens finish. The tests cover buying from the shop with a
 * new address, the order list's actions, the H5 mall's JS bridge, and a coupon taken off an order.
 */
package com.pelletia.maomeng.live;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Address;
import com.pelletia.maomeng.h5.WebAppInterface;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.ExpressMsgActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyOrderActivty;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.activity.AliPayActivity;
import com.pelletia.maomeng.ui.view.activity.live.shop.AddressActivity;
import com.pelletia.maomeng.ui.view.activity.live.shop.CityActivity;
import com.pelletia.maomeng.ui.view.activity.live.shop.ConfirmOrderActivity;
import com.pelletia.maomeng.ui.view.activity.live.shop.LiveShopActivity;
import com.pelletia.maomeng.ui.view.activity.live.shop.ProvinceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor's shop in a room: the goods, an order for oneself with a new address, paid by Alipay (unpaid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveShopTest extends LiveBase {
    @Test
    public void buyFromTheShop_addressAddedOnTheWay_orderStaysUnpaid() throws Exception {
        loginAs("2"); // 阿猫 in 小萌's room
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LiveShopActivity.class)
                .putExtra("anchorName", "小萌").putExtra("anchorId", "1").putExtra("roomId", "101");
        // The shop needs the anchor and room extras, since the finished order is later checked for
        // anchorId 1.
        LiveShopActivity shop = start(LiveShopActivity.class, in);
        untilShown(shop, "社团T恤");
        assertTrue(shows(shop, "2950g小鱼") && shows(shop, "返5%小鱼")); // the goods' cashback: 5% of 59 yuan, 1000 g a yuan
        click(shop, R.id.tv_add);
        untilShown(shop, "合计: ¥ 59");
        // Paying for oneself leads to the confirm screen, which opens the address form on top of
        // itself.
        click(shop, R.id.tv_pay_myself);

        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class);
        AddressActivity address = open(AddressActivity.class); // no address yet
        ((EditText) address.findViewById(R.id.edt_realname)).setText("阿猫");
        ((EditText) address.findViewById(R.id.edt_mobile)).setText("1380000000");
        ((EditText) address.findViewById(R.id.edt_address)).setText("清华园1号");
        click(address, R.id.btn_sure);
        // The first number has ten digits and is refused, so the address screen stays open; the
        // eleven-digit number below is accepted.
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.edt_mobile)).setText("13800000002");
        click(address, R.id.txt_province_city);
        ProvinceActivity province = open(ProvinceActivity.class);
        untilShown(province, "广东");
        tap(root(province), "广东");
        CityActivity city = open(CityActivity.class);
        untilShown(city, "深圳");
        tap(root(city), "深圳");
        // The picker results are handed back from the innermost screen outward. The province
        // screen finishes only after it gets the city's result, so result(province, address) would
        // fail its isFinishing check if it ran first.
        result(city, province);
        result(province, address);
        untilShown(address, "广东 深圳");
        click(address, R.id.btn_sure);
        // Saving posts the address first; the screen finishes after that, so its result is only
        // taken once it is finishing.
        until(() -> address.isFinishing());
        assertEquals("广东", store().first("addresses", "memberId", "2").getString("provinceName"));
        result(address, confirm);
        // With the address set, the confirm screen shows the total with two decimals, unlike the
        // shop's "¥ 59".
        untilShown(confirm, "合计: ¥ 59.00");
        click(confirm, R.id.rl_tips);
        // The tips dialog is the latest dialog shown, so it must be picked up before any other
        // dialog opens.
        Dialog tips = ShadowDialog.getLatestDialog();
        ((EditText) tips.findViewById(R.id.edt_tips)).setText("周末送到");
        tips.findViewById(R.id.tv_submit).performClick();
        untilShown(confirm, "周末送到");

        click(confirm, R.id.rel_alipay);
        click(confirm, R.id.tv_pay);
        start(AliPayActivity.class, started(AliPayActivity.class));
        // The payment screen's failure comes back as this toast, while the order itself stays
        // stored.
        untilToast("支付失败");
        assertEquals("UP", store().first("orders", "memberId", "2").getString("paymentStatus"));
        assertEquals("1", store().first("orders", "memberId", "2").getString("anchorId")); // bought in 小萌's room
        assertEquals("周末送到", store().first("orders", "memberId", "2").getString("leaveMessage"));
    }

    /**
     * Builds a stored order with a fixed buyer name (阿猫), owner name (小萌), amount and an empty
     * products list. Only the id, type, member, owner, payment status and status vary between
     * calls.
     */
    static JSONObject order(String id, String type, String memberId, String ownerId, String pay, String status) {
        // The id doubles as uniteOrderId, and createTime is a millisecond count kept as a string.
        return new JSONObject(map("orderId", id, "uniteOrderId", id, "orderType", type, "memberId", memberId, "memberName", "阿猫",
                "ownerId", ownerId, "ownerName", "小萌", "paymentStatus", pay, "status", status, "payType", "alipay", "totalAmount", "59.0",
                "createTime", "1796119200000", "products", new JSONArray()));
    }

    /** The order list's row showing this order number. */
    static View row(Activity a, String orderId) {
        // The order must be on screen: the climb below goes up parents until the one whose parent
        // is the RecyclerView, which is that order's row.
        View v = withText(root(a), "订单编号:" + orderId);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * 小萌's orders: the unpaid one paid by Alipay stays unpaid; the sent one's express is tracked and its receipt
     * confirmed; as the anchor she accepts a fan's present with her saved address.
     */
    @Test
    public void myOrders_payTrackConfirm_anchorAccepts() throws Exception {
        store().add("orders", order("801", "buy", "1", "3", "UP", "WR"));
        // Only the sent order gets an express number, which links it to the express record added
        // below.
        JSONObject sent = store().add("orders", order("802", "buy", "1", "3", "HP", "D"));
        sent.put("logids", new JSONArray(Arrays.<Object>asList(new JSONObject(map("expressNum", "SF100", "expressName", "顺丰")))));
        store().add("orders", order("803", "present", "2", "1", "HP", "WR"));
        store().add("expresses", new JSONObject(map("expressNum", "SF100", "desc", "深圳已揽件", "time", "1796126400000")));
        Address home = new Address();
        home.setRecieveName("小萌");
        home.setPhone("13800000001");
        home.setProvinceId(19);
        home.setProvinceName("广东");
        home.setCityId(1901);
        home.setCityName("深圳");
        home.setAddress("南山1号");
        // The saved address is what the accept flow later fills in without any typing.
        UserHelper.saveAddress(home);

        // Tab 0 lists all of 小萌's orders: the two she bought and the present bought for her by 阿猫.
        MyOrderActivty.gotoMyOrderActiviy(host(), 0);
        MyOrderActivty orders = open(MyOrderActivty.class);
        untilShown(orders, "订单编号:803");
        untilShown(orders, "订单编号:801");
        // Orders 801 and 802 are told apart by their stored status pair: UP/WR reads 待付款 and HP/D
        // reads 待收货.
        assertEquals(Arrays.asList("待付款", "待收货"), Arrays.asList(status(orders, "801"), status(orders, "802")));

        row(orders, "801").findViewById(R.id.tv_pay).performClick();
        AliPayActivity pay = start(AliPayActivity.class, started(AliPayActivity.class));
        until(pay::isFinishing);
        assertEquals("UP", store().first("orders", "orderId", "801").getString("paymentStatus"));
        // A payment that did not go through changes neither the record nor the row's label.
        assertEquals("待付款", status(orders, "801"));

        row(orders, "802").findViewById(R.id.tv_check_site).performClick();
        ExpressMsgActivity express = open(ExpressMsgActivity.class);
        untilShown(express, "深圳已揽件");
        // Confirming receipt asks first; the dialog's positive button sends it, and only then does
        // the row turn to 订单完成 and the record to S.
        row(orders, "802").findViewById(R.id.tv_accept_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "订单完成".equals(status(orders, "802")));
        assertEquals("S", store().first("orders", "orderId", "802").getString("status"));

        assertEquals("待接受", status(orders, "803"));
        row(orders, "803").findViewById(R.id.tv_pay).performClick(); // 接受心意
        AddressActivity address = open(AddressActivity.class);
        // No field is edited: the form comes filled from the saved address, which is why
        // contactAddress ends up as 南山1号.
        click(address, R.id.btn_sure);
        // The orders list takes the address screen's result and uses it to accept 803, moving it
        // to TS (待发货).
        result(address, orders);
        until(() -> "待发货".equals(status(orders, "803")));
        JSONObject accepted = store().first("orders", "orderId", "803");
        assertEquals("TS", accepted.getString("status"));
        assertEquals("南山1号", accepted.getString("contactAddress"));
    }

    static String status(Activity a, String orderId) {
        return ((TextView) row(a, orderId).findViewById(R.id.tv_order_status)).getText().toString();
    }

    /** The H5 mall's page calls the app through its JS bridge: a toast, Alipay for its order (unpaid), a live room, close. */
    @Test
    public void h5MallJsBridge() throws Exception {
        ShopWebActivity.gotoShopWebActivity(host(), "http://mall.example/index", "盟店");
        ShopWebActivity mall = open(ShopWebActivity.class);
        WebView web = find(root(mall), WebView.class);
        assertEquals("http://mall.example/index", shadowOf(web).getLastLoadedUrl());
        // "Android" is the name under which the page reaches the bridge object.
        WebAppInterface js = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        js.showToast("已加入购物车");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        js.alipay("out_trade_no=\"901\"");
        AliPayActivity pay = start(AliPayActivity.class, started(AliPayActivity.class));
        until(pay::isFinishing);
        // The room opens on top of the mall; the mall is still open until the page itself calls
        // finish.
        js.gotoLiveRoom("102", "room102", "", "3", "", "V");
        LiveAudienceViewActivityNew room = open(LiveAudienceViewActivityNew.class);
        untilShown(room, "小鹿");
        assertTrue(!mall.isFinishing());
        js.finish();
        assertTrue(mall.isFinishing());
    }

    /**
     * 阿猫's coupons at the order of a present for 小萌: the one whose sum the order reaches is offered (the one above it
     * and the expired one stay grey); chosen, it takes its 10 off the total shown and the server's order, and is used.
     */
    @Test
    public void couponChosenAtTheOrder_takesItsAmountOff() throws Exception {
        loginAs("2");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LiveShopActivity.class)
                .putExtra("anchorName", "小萌").putExtra("anchorId", "1").putExtra("roomId", "101");
        LiveShopActivity shop = start(LiveShopActivity.class, in);
        untilShown(shop, "社团T恤");
        click(shop, R.id.tv_add);
        untilShown(shop, "合计: ¥ 59");
        // Paying for the anchor orders a present for 小萌, the order type the coupons apply to here.
        click(shop, R.id.tv_pay_anchor);
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class);
        untilShown(confirm, "合计: ¥ 59.00");
        assertTrue(shows(confirm, "2950g")); // the fish the order gives back
        assertTrue(shows(confirm, "社团T恤")); // the goods' row

        click(confirm, R.id.rl_coupon);
        // The coupon list opens in a popup window, so it is found as the application's latest
        // popup, not as a dialog.
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycler_coupon);
        until(() -> list.getChildCount() > 0);
        // Item types follow adapter order: only the first coupon, whose threshold 59 reaches, can
        // be chosen.
        assertEquals(Arrays.asList(1, 0, 0), java.util.stream.IntStream.range(0, list.getAdapter().getItemCount())
                .map(list.getAdapter()::getItemViewType).boxed().collect(java.util.stream.Collectors.toList())); // 1: usable
        // The usable row shows its amount, its threshold and its expiry, in that order.
        assertEquals(Arrays.asList("10", "满50元使用", "到期时间: 2099-12-31"), texts(list.getChildAt(0)));
        // The threshold text has no listener of its own; tap climbs to the row, which takes the
        // coupon.
        tap(coupons, "满50元使用");
        // The total is recomputed as 59 - 10 = 49.
        untilShown(confirm, "合计: ¥ 49.00");
        assertTrue(shows(confirm, "已优惠10元"));

        click(confirm, R.id.rel_alipay);
        click(confirm, R.id.tv_pay);
        // The coupon turning U is the sign that the order was placed with it.
        until(() -> "U".equals(store().first("coupons", "couponId", "1").getString("status")));
        JSONObject order = store().first("orders", "couponId", "1");
        assertEquals(49.0, order.getDoubleValue("totalAmount"), 0.001);
        // The fish given back stay 2950, which is 5% of the 59 before the coupon, not of the 49.
        assertEquals(2950, order.getIntValue("returnCatcoins"));
        assertEquals("小萌", order.getString("ownerName")); // 我的订单 names whom the present is for
    }
}
