package com.pelletia.maomeng.live;

import android.content.Intent;
import android.widget.EditText;

import com.pelletia.maomeng.R;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The anchor's shop in a room: the goods, an order for oneself with a new address, paid by Alipay (unpaid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveShopTest extends LiveBase {
    @Test
    public void buyFromTheShop_addressAddedOnTheWay_orderStaysUnpaid() throws Exception {
        loginAs("2"); // 阿猫 in 小萌's room
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LiveShopActivity.class)
                .putExtra("anchorName", "小萌").putExtra("anchorId", "1").putExtra("roomId", "101");
        LiveShopActivity shop = start(LiveShopActivity.class, in);
        untilShown(shop, "社团T恤");
        click(shop, R.id.tv_add);
        untilShown(shop, "合计: ¥ 59");
        click(shop, R.id.tv_pay_myself);

        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class);
        AddressActivity address = open(AddressActivity.class); // no address yet
        ((EditText) address.findViewById(R.id.edt_realname)).setText("阿猫");
        ((EditText) address.findViewById(R.id.edt_mobile)).setText("1380000000");
        ((EditText) address.findViewById(R.id.edt_address)).setText("清华园1号");
        click(address, R.id.btn_sure);
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.edt_mobile)).setText("13800000002");
        click(address, R.id.txt_province_city);
        ProvinceActivity province = open(ProvinceActivity.class);
        untilShown(province, "广东");
        tap(root(province), "广东");
        CityActivity city = open(CityActivity.class);
        untilShown(city, "深圳");
        tap(root(city), "深圳");
        result(city, province);
        result(province, address);
        untilShown(address, "广东 深圳");
        click(address, R.id.btn_sure);
        until(() -> address.isFinishing());
        assertEquals("广东", store().first("addresses", "memberId", "2").getString("provinceName"));
        result(address, confirm);
        untilShown(confirm, "合计: ¥ 59.00");

        click(confirm, R.id.rel_alipay);
        click(confirm, R.id.tv_pay);
        start(AliPayActivity.class, started(AliPayActivity.class));
        untilToast("支付失败");
        assertEquals("NP", store().first("orders", "memberId", "2").getString("paymentStatus"));
    }
}
