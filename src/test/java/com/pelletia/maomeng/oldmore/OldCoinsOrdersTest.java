/*
 * Robolectric tests of the old-generation coin and order screens, run against the in-memory store
 * from OldBase. Each test seeds store records, logs in, and starts the activity with the intent
 * extras it reads. It then waits with until for the asynchronous loads before tapping or typing
 * into views. Results are checked in two places: the latest toast, and the store records the
 * screens change, such as balances, donations, reminders and deletions. List rows are reached by
 * asking each ListView's adapter for freshly built views and clicking those.
 */
package com.pelletia.maomeng.oldmore;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import android.support.v4.view.ViewPager;

import com.pelletia.maomeng.ClubDonateActivity;
import com.pelletia.maomeng.IncomeAndExpenseActivity;
import com.pelletia.maomeng.fragment.ExpenseFragment;
import com.pelletia.maomeng.fragment.IncomeFragment;
import com.pelletia.maomeng.OrderActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.oldstart.OldBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.pelletia.maomeng.oldmore.OldMoreTest.order;
import static com.pelletia.maomeng.oldmore.OldMoreTest.rec;
import static com.pelletia.maomeng.oldmore.OldMoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The old generation's donation from a club's page, club sponsors and expense, orders' remind, express, delete. */
public class OldCoinsOrdersTest extends OldBase {

    @Test
    public void donateFromTheClubsPage_moreThanMyCoinsIsRefused() throws Exception {
        // The club begins with 5 coins, and the donation of 2 made below brings it to the 7
        // checked at the end.
        JSONObject club = store().add("clubs", rec("orgName", "动漫社", "name", "动漫社", "owner", "2", "universityId", "1", "gold_coin", 5));
        logIn();
        // Read before the screen opens, so that both the balance label and the final deduction can
        // be checked against it.
        int gold = store().first("users", "id", "1").getIntValue("userGold");
        ClubDonateActivity d = start(ClubDonateActivity.class, new Intent().putExtra("org_id", club.getString("id")).putExtra("name", "动漫社")
                .putExtra("university", "北京大学").putExtra("avatar", "").putExtra("identificate_type", "N"));
        until(() -> text(d, R.id.textjinbi).equals(String.valueOf(gold)));
        click(d, R.id.relchoose); // the club starts chosen
        // The click above has unchosen the club, so confirming is refused before any amount is
        // looked at.
        click(d, R.id.sure);
        assertEquals("请先选择社团", ShadowToast.getTextOfLatestToast());
        click(d, R.id.relchoose);
        // One more than the whole balance is refused with the insufficient-coins toast, and
        // nothing is deducted.
        type(d, R.id.edittext_number, String.valueOf(gold + 1));
        click(d, R.id.sure);
        assertEquals("您可贡献的金币数量不足", ShadowToast.getTextOfLatestToast());
        type(d, R.id.edittext_number, "1");
        // Typing 1 and then pressing plus makes the amount 2. The balance therefore falls by 2,
        // the club goes from 5 to 7 coins, and the donation record holds 2.
        click(d, R.id.imageview_plus);
        click(d, R.id.sure);
        // The screen finishes only after a successful donation, so this wait marks when the store
        // can be checked.
        until(d::isFinishing);
        assertEquals("捐赠成功", ShadowToast.getTextOfLatestToast());
        assertEquals(gold - 2, store().first("users", "id", "1").getIntValue("userGold"));
        assertEquals(7, club.getIntValue("gold_coin"));
        assertEquals(2, store().first("donations", "orgId", club.get("id")).getIntValue("num"));
    }

    @Test
    public void clubFinances_sponsorsAndExpense() throws Exception {
        JSONObject club = store().add("clubs", rec("orgName", "话剧二社", "name", "话剧二社", "owner", "1", "universityId", "1", "gold_coin", 3));
        // With two sponsors stored, sponsor3 is the first slot expected to hide once they load,
        // while support and sponsor2 stay shown.
        store().add("sponsors", rec("orgId", club.get("id"), "name", "北大书店", "imgUrl", "files/shop1.png"));
        store().add("sponsors", rec("orgId", club.get("id"), "name", "萌咖啡", "imgUrl", "files/shop2.png"));
        // Ten expense records all fall on one day, so the expense list has a single day row whose
        // records arrive in pages of five.
        for (String goods : new String[]{"桌椅", "话筒", "剧本", "票务", "服装", "灯光", "音响", "幕布", "海报", "道具"})
            store().add("orglogs", rec("orgId", club.get("id"), "direction", "out", "day", "2026-12-02", "goodsName", goods, "goodsNum", 1, "goodsType", "goods",
                    "name", "小萌", "type", "1", "createTime", 1796100000));
        // One record a day with a rising createTime gives the income list 12 day rows, listed in
        // pages of five.
        for (int i = 1; i <= 12; i++) store().add("orglogs", rec("orgId", club.get("id"), "direction", "in", "day", "2026-11-" + (10 + i), "goodsName", "金币",
                "goodsNum", i, "goodsType", "coin", "name", "小萌", "type", "devote", "createTime", 1796000000 + i)); // 12 days' income
        logIn();
        IncomeAndExpenseActivity f = start(IncomeAndExpenseActivity.class, new Intent().putExtra("org_id", club.getString("id"))
                .putExtra("name", "话剧二社").putExtra("university", "北京大学").putExtra("avatar", "").putExtra("identificate_type", "N"));
        until(() -> !f.findViewById(R.id.sponsor3).isShown()); // all six show until the sponsors arrive
        assertTrue(f.findViewById(R.id.support).isShown() && f.findViewById(R.id.sponsor2).isShown());
        ((ViewPager) f.findViewById(R.id.iae_list_pager)).setCurrentItem(2);
        Fragment expense = null, income = null;
        // Only the last fragment of each type is kept. If either is absent, the getView calls
        // below throw a NullPointerException.
        for (Fragment x : f.getSupportFragmentManager().getFragments()) if (x instanceof ExpenseFragment) expense = x; else if (x instanceof IncomeFragment) income = x;
        ListView spent = (ListView) expense.getView().findViewById(R.id.timelistView);
        // Waits for exactly one day row, with header and footer rows excluded from the count.
        until(() -> spent.getAdapter() != null && spent.getAdapter().getCount() - spent.getHeaderViewsCount() - spent.getFooterViewsCount() == 1);
        ListView day = (ListView) spent.getAdapter().getView(spent.getHeaderViewsCount(), null, spent).findViewById(R.id.expensecontexts);
        assertEquals(5, day.getAdapter().getCount()); // a page: 5 of the 10 records (newest first), not the day's
        assertTrue(withText(day.getAdapter().getView(0, null, day), "1道具") != null || withText(day.getAdapter().getView(1, null, day), "1道具") != null);
        spent.getAdapter().getView(spent.getAdapter().getCount() - 1, null, spent).performClick(); // 查看更多: the next five join the day
        until(() -> ((ListView) spent.getAdapter().getView(spent.getHeaderViewsCount(), null, spent).findViewById(R.id.expensecontexts)).getAdapter().getCount() == 10);
        spent.getAdapter().getView(spent.getAdapter().getCount() - 1, null, spent).performClick(); // 10 of 10: the next page is empty
        // After a page comes back with nothing, the last item, which is the more footer, is
        // hidden.
        until(() -> spent.getAdapter().getView(spent.getAdapter().getCount() - 1, null, spent).getVisibility() == View.GONE);
        ListView earned = (ListView) income.getView().findViewById(R.id.timelistView);
        for (int shown : new int[]{5, 10, 12}) { // five a page: each 查看更多 loads the next, until all 12 show
            until(() -> earned.getAdapter() != null && earned.getAdapter().getCount() - earned.getHeaderViewsCount() - earned.getFooterViewsCount() == shown);
            earned.getAdapter().getView(earned.getAdapter().getCount() - 1, null, earned).performClick();
        }
        assertEquals(View.GONE, earned.getAdapter().getView(earned.getAdapter().getCount() - 1, null, earned).getVisibility()); // the last page: no footer
    }

    /** The row of the 全部 tab whose state reads so. */
    static View orderRow(ListView all, String state) {
        for (int i = 0; i < all.getAdapter().getCount() - all.getFooterViewsCount(); i++) {
            View r = all.getAdapter().getView(i, null, all);
            if (state.equals(((TextView) r.findViewById(R.id.tvOrderStatus)).getText().toString())) return r;
        }
        throw new AssertionError("no order " + state);
    }

    @Test
    public void ordersRemindTheShop_seeTheExpress_deleteADoneOne() throws Exception {
        // The two orders differ only in their third argument, and they are later found by the
        // status text their rows show rather than by position.
        JSONObject paid = order("MM101", "1", "1"), done = order("MM102", "1", "3");
        done.put("express", "顺丰 SF1001");
        logIn();
        OrderActivity o = start(OrderActivity.class, new Intent());
        Fragment first = null;
        // Keeps the tab fragment whose num argument is 0, the one holding the all-orders list; the
        // other tabs are skipped.
        for (Fragment f : o.getSupportFragmentManager().getFragments()) if (f.getArguments().getInt("num") == 0) first = f;
        ListView all = (ListView) first.getView().findViewById(R.id.lv);
        // Both orders must be listed, footers excluded, before orderRow looks for them.
        until(() -> all.getAdapter() != null && all.getAdapter().getCount() - all.getFooterViewsCount() == 2);
        orderRow(all, "买家已付款").findViewById(R.id.btn3).performClick();
        untilToast("已提醒商家发货");
        assertEquals("1", paid.get("reminded"));
        orderRow(all, "交易成功").findViewById(R.id.btn3).performClick();
        untilToast("已获取物流信息");
        // On the completed order, btn1 deletes it: the store record goes away and the list reloads
        // down to one row.
        orderRow(all, "交易成功").findViewById(R.id.btn1).performClick();
        until(() -> ShadowToast.showedToast("删除成功")); // then the tab's reload shows its number
        assertNull(store().first("shoporders", "orderid", "MM102"));
        until(() -> all.getAdapter().getCount() - all.getFooterViewsCount() == 1);
    }
}
