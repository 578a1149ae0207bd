/*
 * Robolectric tests of the friends, nearby people, messages, coins and donations, rankings, club
 * finances, shop and orders, bank card, posts, profile, settings and feedback screens. Each test
 * seeds records in server.store(), logs in, starts an activity and drives its views. It waits with
 * until() for asynchronous answers, then checks the screen or the store records the server
 * changed. They run on a fixed 360x640 dp xhdpi screen with native graphics. The static helpers
 * rec, text, rows, row and post are also used by OldMessagesTest.
 */
package com.pelletia.maomeng.oldmore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.chat.service.chat.IM;
import com.pelletia.maomeng.AboutUsActivity;
import com.pelletia.maomeng.AccountBindingActivity;
import com.pelletia.maomeng.ClubContributeActivity;
import com.pelletia.maomeng.ClubDetailActivity;
import com.pelletia.maomeng.ClubDynamicReplyActivity;
import com.pelletia.maomeng.ContributionListActivity;
import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.FoundMyMessageActivity;
import com.pelletia.maomeng.FoundStoreListActivity;
import com.pelletia.maomeng.IncomeAndExpenseActivity;
import com.pelletia.maomeng.LoginActivity;
import com.pelletia.maomeng.MainActivity;
import com.pelletia.maomeng.MsgFriendInvitationActivity;
import com.pelletia.maomeng.MsgNewFriendActivity;
import com.pelletia.maomeng.MsgPrivateActivity;
import com.pelletia.maomeng.MsgSystemActivity;
import com.pelletia.maomeng.MyDynamicActivity;
import com.pelletia.maomeng.MyFriendActivityNew;
import com.pelletia.maomeng.MyFriendAddActivity;
import com.pelletia.maomeng.MyFriendDynamicActivity;
import com.pelletia.maomeng.MyFriendNearbyPeopleActivity;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.MyInfoActivityNew;
import com.pelletia.maomeng.MyMoneyActivity;
import com.pelletia.maomeng.MySystemActivityNew;
import com.pelletia.maomeng.OpinionFeedBackActivity;
import com.pelletia.maomeng.OrderActivity;
import com.pelletia.maomeng.OrderDetailActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ShopActivity;
import com.pelletia.maomeng.TabActivityOfActive;
import com.pelletia.maomeng.TabActivityOfMy;
import com.pelletia.maomeng.adapter.ExpenseAdapter;
import com.pelletia.maomeng.bean.Expense;
import com.pelletia.maomeng.bean.ExpenseContext;
import com.pelletia.maomeng.bean.ShopBean;
import com.pelletia.maomeng.bean.Store;
import com.pelletia.maomeng.oldstart.OldBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old generation's friends, messages, coins, profile, shop and settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldMoreTest extends OldBase {

    /**
     * The true argument keeps keys in insertion order. Arguments alternate key and value, so
     * rec("a", 1, "b", 2) gives {"a":1,"b":2}. Keys must be Strings, and an odd count fails on the
     * last key's missing value.
     */
    static JSONObject rec(Object... kv) {
        JSONObject r = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /**
     * Reads the current text of a TextView, for the equality waits below.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns -1 while no adapter is set, so a wait for 0 rows cannot pass before the list is
     * bound. Otherwise the adapter count includes headers and footers: 6 entries with one header
     * and one footer give 4.
     */
    static int rows(Activity a, int id) {
        ListView l = (ListView) a.findViewById(id);
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Row i's view of list id (laid out). */
    static View row(Activity a, int id, int i) {
        ListView l = (ListView) a.findViewById(id);
        // The header count is added so that i counts data rows only. A null convertView inflates a
        // fresh, bound view each time.
        return l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
    }

    static String post(String path, String form) throws Exception {
        // Sends the form straight to the test server's old API path. This is how the tests act as
        // a second user, outside the app.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api.host.example/v2/index.php/" + path).openConnection();
        // setDoOutput makes the connection send the form as a POST body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // The \A delimiter makes the whole response body one token. An empty body would throw
        // instead of returning an empty string.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void friendsListSearchAndFindANewOne() throws Exception {
        // The added user gets an id from the store. memberId is copied from it, since friend
        // records refer to memberId.
        JSONObject third = server.store().add("users", rec("nickName", "萌小明", "phone", "13800000003", "memberLevel", 1));
        third.put("memberId", third.get("id"));
        server.store().add("friends", rec("memberId", "1", "friendId", "2"));
        server.store().add("friends", rec("memberId", "1", "friendId", third.get("id")));
        logIn();
        MyFriendActivityNew list = start(MyFriendActivityNew.class, new Intent());
        until(() -> rows(list, R.id.lv_invite_friend) == 4); // A 阿猫, M 萌小明
        // Typing alone does not search; the search runs on the IME search action in the next line.
        type(list, R.id.search, "萌");
        ((TextView) list.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> rows(list, R.id.listview_search) == 1);
        click(list, R.id.iv_add_friend);
        MyFriendAddActivity add = start(MyFriendAddActivity.class, opened(MyFriendAddActivity.class));
        TextView mobile = (TextView) add.findViewById(R.id.mobile);
        // Searching with an empty field must only toast, not query.
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        mobile.setText("13800000002");
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> rows(add, R.id.search_list) == 1);
        ((ListView) add.findViewById(R.id.search_list)).performItemClick(null, 0, 0);
        // The single hit is user 2, and tapping it opens that profile by uid.
        assertEquals("2", opened(MyFriendSchoolMateInfoActivity.class).getStringExtra("uid"));
        mobile.setText("13900000000"); // no one: the old result leaves the list
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the empty answer, so the zero below reflects the reply and not a list read
        // before it came.
        untilOldAnswered();
        assertEquals(0, rows(add, R.id.search_list));
    }

    @Test
    public void nearbyPeopleOnTheMap() throws Exception {
        // Puts user 1 near the centre of Beijing as the reference point for the distances below.
        server.store().first("users", "id", "1").putAll(rec("location_status", "1", "location_x", "116.3975", "location_y", "39.9087")); // x longitude, y latitude
        server.store().first("users", "id", "2").putAll(rec("location_status", "1", "location_x", "116.30", "location_y", "39.99")); // 12 km away
        server.store().add("users", rec("nickName", "沪萌", "location_status", "1", "location_x", "121.47", "location_y", "31.23")); // in Shanghai
        server.store().add("users", rec("nickName", "邻萌", "location_status", "1", "location_x", "116.40", "location_y", "39.91")); // 250 m away
        logIn();
        MyFriendNearbyPeopleActivity near = start(MyFriendNearbyPeopleActivity.class, new Intent());
        until(() -> rows(near, R.id.lv_my_friend_nearby_people) == 2); // within 100 km, the caller left out
        for (int i = 0; i < 2; i++) { // metres whole, kilometres with their fraction
            String d = ((TextView) row(near, R.id.lv_my_friend_nearby_people, i).findViewById(R.id.distance)).getText().toString();
            // A distance shows as whole metres, such as 250m, or as kilometres with a fraction,
            // such as 12.3km.
            assertTrue(d, d.matches("\\d+m|\\d+\\.\\d+km"));
        }
        click(near, R.id.header_rightImg); // the search dialog: 999 m, then a new search
        // Order matters: minDistance picks the 999 m range, then sure runs the new search.
        for (int id : new int[]{R.id.minDistance, R.id.sure}) ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Of the two within 100 km, only the neighbour 250 m away is within 999 m.
        until(() -> rows(near, R.id.lv_my_friend_nearby_people) == 1 && ((TextView) row(near, R.id.lv_my_friend_nearby_people, 0).findViewById(R.id.mtxt_my_friend_nearby_people_name)).getText().toString().equals("邻萌"));
    }

    @Test
    public void anotherUsersProfile_askToBeFriends() throws Exception {
        logIn();
        // Opens user 2's profile as seen by user 1.
        MyFriendSchoolMateInfoActivity p = start(MyFriendSchoolMateInfoActivity.class, new Intent().putExtra("uid", "2").putExtra("my", ""));
        until(() -> text(p, R.id.info_nickname).equals("阿猫"));
        click(p, R.id.add_friend);
        // The request is stored as a message for user 2. Its type must be 6, the type the seeded
        // request in the next test uses.
        until(() -> server.store().first("oldmsgs", "reader", "2") != null);
        assertEquals("6", server.store().first("oldmsgs", "reader", "2").get("type"));
    }

    @Test
    public void friendRequestAccepted_clubInvitationOpensTheClub() throws Exception {
        // A pending friend request from user 2 in user 1's invite box: unread and not yet agreed.
        JSONObject ask = server.store().add("oldmsgs", rec("box", "invite", "type", "6", "reader", "1", "sender", "2", "nickname", "阿猫",
                "title", "阿猫请求加你为好友", "content", "阿猫请求加你为好友", "status", "0", "agree", "0"));
        logIn();
        JSONObject club = server.store().add("clubs", rec("orgName", "话剧社", "name", "话剧社", "owner", "2", "universityId", "2"));
        server.store().add("clubfollows", rec("orgId", club.get("id"), "memberId", "2", "admin", "1"));
        // 阿猫 invites me to the club, through the old API as the club screens send it
        assertTrue(post("user/login", "account=13800000002&password=123456").contains("\"code\":0"));
        // The token is the ticket field the preceding login wrote on user 2's record.
        assertTrue(post("org/invitemember", "token=" + server.store().first("users", "id", "2").get("ticket") + "&org_id=" + club.get("id") + "&uid=1")
                .contains("\"code\":0"));
        MsgNewFriendActivity friends = start(MsgNewFriendActivity.class, new Intent());
        until(() -> rows(friends, R.id.lv_msg_system) == 1);
        row(friends, R.id.lv_msg_system, 0).findViewById(R.id.tv_argee).performClick();
        // Agreeing sets the request's agree to "1". The next assertion then finds the friendship
        // stored from user 2's side.
        until(() -> "1".equals(ask.get("agree")));
        assertTrue(server.store().find("friends", rec("memberId", "2", "friendId", "1")).size() > 0);
        untilOldAnswered(); // the friend list's answers (the agree, its reload) before the invitations ask the same box
        MsgFriendInvitationActivity invites = start(MsgFriendInvitationActivity.class, new Intent());
        // The invitations screen lists invite-box messages whose type is one of 1 to 5. The friend
        // request, of type 6, is left out, because "12345" does not contain "6".
        long n = server.store().find("oldmsgs", rec("reader", "1", "box", "invite")).stream().filter(m -> "12345".contains(m.getString("type"))).count();
        until(() -> rows(invites, R.id.lv_msg_system) == n);
        View r = null;
        for (int i = 0; i < n; i++)
            if (((TextView) (r = row(invites, R.id.lv_msg_system, i)).findViewById(R.id.content)).getText().toString().equals("阿猫邀请我参加社团")) break;
        r.findViewById(R.id.layout_container).performClick();
        Intent detail = opened(ClubDetailActivity.class);
        assertEquals(club.get("id"), detail.getStringExtra("org_id"));
        // msg_id links the opened club back to the invitation record. Its status turning "1" shows
        // the tap marked it read.
        JSONObject inv = server.store().first("oldmsgs", "id", detail.getStringExtra("msg_id"));
        until(() -> "1".equals(inv.get("status")));
    }

    @Test
    public void walletShowsCoins_donateToAClub_theSpendingRowShowsIt() throws Exception {
        // Makes user 1 an admin of club 1, so club 1 appears in the donation list.
        server.store().add("clubfollows", rec("orgId", "1", "memberId", "1", "admin", "1", "memberType", 1));
        logIn();
        MyMoneyActivity w = start(MyMoneyActivity.class, new Intent());
        // The starting balances of the user and the club. The donation must move 3 coins from the
        // first to the second.
        int gold = server.store().first("users", "id", "1").getIntValue("userGold"), club = server.store().first("clubs", "id", "1").getIntValue("gold_coin");
        until(() -> text(w, R.id.tv_jinbi).equals(String.valueOf(gold)));
        click(w, R.id.iv_gongxian);
        ClubContributeActivity c = start(ClubContributeActivity.class, opened(ClubContributeActivity.class));
        // Donating before any club is picked must only toast.
        click(c, R.id.tv_contribute);
        assertEquals("请先选择社团", ShadowToast.getTextOfLatestToast());
        until(() -> rows(c, R.id.listview_create) == 1);
        View r = row(c, R.id.listview_create, 0);
        // The check and the two plus taps must add up to a donation of 3, as the balance
        // assertions below require.
        r.findViewById(R.id.dialog_checkbox).performClick();
        r.findViewById(R.id.imageview_plus).performClick();
        r.findViewById(R.id.imageview_plus).performClick();
        click(c, R.id.tv_contribute);
        until(() -> "恭喜您，贡献成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold - 3, server.store().first("users", "id", "1").getIntValue("userGold"));
        assertEquals(club + 3, server.store().first("clubs", "id", "1").getIntValue("gold_coin"));
        untilOldAnswered(); // the donation's and the first wallet's answers, before the wallet opens again
        MyMoneyActivity again = start(MyMoneyActivity.class, new Intent());
        // Switches the wallet to its spending view, which lists spending grouped by day.
        click(again, R.id.fragment_home_titleBar_cuxiao);
        until(() -> {
            ExpandableListView pay = (ExpandableListView) again.findViewById(R.id.mypay_expandlist);
            // Waits for one day group holding one entry, the donation.
            return pay != null && pay.getExpandableListAdapter() != null && pay.getExpandableListAdapter().getGroupCount() == 1
                    && pay.getExpandableListAdapter().getChildrenCount(0) == 1;
        });
        ExpandableListView pay = (ExpandableListView) again.findViewById(R.id.mypay_expandlist);
        String row = ((TextView) pay.getExpandableListAdapter().getChildView(0, 0, true, null, pay)).getText().toString();
        // The entry shows the amount, the club's name and a time of day, separated by two spaces.
        assertTrue(row, row.matches("-3  吉他社  \\d\\d:\\d\\d"));
    }

    @Test
    public void donationTheServerRefuses_saysWhyAndStays() throws Exception {
        // Kept so the finally block can remove exactly this follow.
        JSONObject follow = server.store().add("clubfollows", rec("orgId", "1", "memberId", "1", "admin", "1", "memberType", 1));
        JSONObject me = server.store().first("users", "id", "1");
        // The original gold is saved and restored in finally, so later tests see the seeded
        // balance.
        Object gold = me.get("userGold");
        try {
            logIn();
            // The goldCoin extra makes the screen believe the user holds 5 coins.
            ClubContributeActivity c = start(ClubContributeActivity.class, new Intent().putExtra("goldCoin", 5));
            until(() -> rows(c, R.id.listview_create) >= 1);
            me.put("userGold", "0"); // spent since the wallet showed 5
            row(c, R.id.listview_create, 0).findViewById(R.id.dialog_checkbox).performClick();
            click(c, R.id.tv_contribute);
            until(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
            // A refused donation must leave the screen open.
            assertTrue(!c.isFinishing());
        } finally {
            server.store().remove("clubfollows", follow);
            me.put("userGold", gold);
        }
    }

    @Test
    public void contributionAndHeatRankings() throws Exception {
        JSONObject club = server.store().add("clubs", rec("orgName", "棋社", "name", "棋社", "owner", "2", "universityId", "1", "universityName", "北京大学", "heat", 9));
        // 阿猫 gave 5 and 小萌 gives 8 below, so 小萌 ranks first and is data row 0.
        server.store().add("clubfollows", rec("orgId", club.get("id"), "memberId", "2", "nickName", "阿猫", "admin", "1", "donate", 5));
        server.store().add("clubfollows", rec("orgId", club.get("id"), "memberId", "1", "nickName", "小萌", "admin", "0", "donate", 8));
        logIn();
        ContributionListActivity c = start(ContributionListActivity.class, new Intent().putExtra("org_id", club.getString("id")).putExtra("pst", "0").putExtra("avatar", "")
                .putExtra("identificate_type", "N").putExtra("hasadmin", "2").putExtra("clubname", "棋社").putExtra("university", "北京大学").putExtra("goldcoin", "0").putExtra("isjoin", "1").putExtra("mc_project_id", ""));
        until(() -> c.findViewById(R.id.list_contribution) != null && rows(c, R.id.list_contribution) == 2);
        View mine = row(c, R.id.list_contribution, 0); // 小萌 (F in her record), a member: the female icon and no 团长/副团 badge
        assertTrue(shadowOf(((ImageView) mine.findViewById(R.id.gender)).getDrawable()).getCreatedFromResId() == R.drawable.nvs && mine.findViewById(R.id.tuanzhang).getVisibility() == View.GONE);
        ListView ranks = (ListView) c.findViewById(R.id.list_contribution);
        // The list has two positions ahead of the data. Position 1, the search head, must open
        // nobody.
        ranks.performItemClick(ranks.getAdapter().getView(1, null, ranks), 1, 0); // the head with the search box: opens no one
        // Position 2 is the first data row, 小萌, whose uid is 1.
        ranks.performItemClick(row(c, R.id.list_contribution, 0), 2, 0);
        assertEquals("1", opened(MyFriendSchoolMateInfoActivity.class).getStringExtra("uid"));
        ((ViewPager) c.findViewById(R.id.club_list_pager)).setCurrentItem(1);
        until(() -> c.findViewById(R.id.list_heat) != null && rows(c, R.id.list_heat) > 0);
    }

    @Test
    public void clubFinances_balanceGoodsIncome() throws Exception {
        // gold_coin 20 is what the balance field must show.
        JSONObject club = server.store().add("clubs", rec("orgName", "舞蹈社", "name", "舞蹈社", "owner", "1", "universityId", "1", "gold_coin", 20));
        // num 2 must be shown as x2 beside the goods' name.
        server.store().add("orggoods", rec("orgId", club.get("id"), "name", "音箱", "num", 2));
        // One incoming log entry, which becomes the single row of the income timeline on page 1.
        server.store().add("orglogs", rec("orgId", club.get("id"), "direction", "in", "day", "2026-12-01", "goodsName", "金币", "goodsNum", 20,
                "name", "小萌", "type", "1", "createTime", 1796000000));
        logIn();
        IncomeAndExpenseActivity f = start(IncomeAndExpenseActivity.class, new Intent().putExtra("org_id", club.getString("id"))
                .putExtra("name", "舞蹈社").putExtra("university", "北京大学").putExtra("avatar", "").putExtra("identificate_type", "N"));
        assertEquals("舞蹈社", text(f, R.id.club_name));
        until(() -> text(f, R.id.textjinbi).equals("20") && rows(f, R.id.list_goods) == 1);
        View goods = row(f, R.id.list_goods, 0);
        assertTrue(withText(goods, "音箱") != null && withText(goods, "x2") != null);
        ((ViewPager) f.findViewById(R.id.iae_list_pager)).setCurrentItem(1);
        until(() -> f.findViewById(R.id.noincome) != null && rows(f, R.id.timelistView) == 1);
    }

    @Test
    public void aSpendingRowReusedForAnotherDayOpensThatDaysActivity() throws Exception {
        // Two days, each with one spending entry tied to a different activity id.
        ExpenseContext first = new ExpenseContext(), second = new ExpenseContext();
        first.activeId = "7";
        second.activeId = "8";
        ExpenseAdapter days = new ExpenseAdapter(Arrays.asList(new Expense("12-01", Arrays.asList(first)), new Expense("12-02", Arrays.asList(second))), host());
        // Day 0's view is passed back as the convertView for day 1. The adapter must rebind the
        // inner list, or the tap would still open activity 7.
        View row = days.getView(1, days.getView(0, null, null), null);
        ((ListView) row.findViewById(R.id.expensecontexts)).performItemClick(null, 0, 0);
        assertEquals("8", opened(FoundActiveDetailActivity.class).getStringExtra("act_id"));
    }

    @Test
    public void messageCentreCountsAndLists() throws Exception {
        server.store().add("oldmsgs", rec("box", "me", "type", "1", "reader", "1", "sender", "0", "nickname", "客服", "title", "你好", "content", "有问题找我",
                "status", "0"));
        server.store().add("oldmsgs", rec("box", "invite", "type", "4", "reader", "1", "sender", "2", "nickname", "阿猫", "title", "阿猫邀请你参加外拍",
                "content", "阿猫邀请你参加外拍", "status", "0", "agree", "0", "act_id", "60", "universal_id", "60", "sender_university_name", "清华大学"));
        logIn();
        FoundMyMessageActivity centre = start(FoundMyMessageActivity.class, new Intent());
        until(() -> rows(centre, R.id.lv_found_my_message) == 4);
        // The counts the centre and the boxes should show, taken from user 1's stored messages.
        // Unread counts only status-0 messages in the system and invite boxes.
        int unread = 0, invites = 0, mine = 0;
        for (JSONObject m : server.store().find("oldmsgs", rec("reader", "1"))) {
            if ("0".equals(m.get("status")) && ("sys".equals(m.get("box")) || "invite".equals(m.get("box")))) unread++;
            if ("invite".equals(m.get("box"))) invites++;
            if ("me".equals(m.get("box"))) mine++;
        }
        assertEquals("系统消息(" + unread + ")", ((TextView) row(centre, R.id.lv_found_my_message, 0).findViewById(R.id.txt_my_message_name)).getText());
        ((ListView) centre.findViewById(R.id.lv_found_my_message)).performItemClick(null, 0, 0);
        MsgSystemActivity sys = start(MsgSystemActivity.class, opened(MsgSystemActivity.class));
        // Copies the counters into effectively final locals, because the lambdas below cannot
        // capture the loop-updated variables.
        int n = invites, p = mine;
        until(() -> rows(sys, R.id.lv_msg_system) == n);
        assertEquals("清华大学", ((TextView) row(sys, R.id.lv_msg_system, 0).findViewById(R.id.content)).getText().toString()); // the row's 14th entry
        ((ListView) centre.findViewById(R.id.lv_found_my_message)).performItemClick(null, 1, 1);
        // Position 1 of the centre is the private box, which must list the "me" box messages.
        MsgPrivateActivity me = start(MsgPrivateActivity.class, opened(MsgPrivateActivity.class));
        until(() -> rows(me, R.id.lv_msg_private) == p);
    }

    /**
     * One item of 2 at 15.00 makes the order price 30.00, which the detail screen shows. The pay
     * and send statuses vary by test.
     */
    static JSONObject order(String id, String pay, String send) {
        return server.store().add("shoporders", rec("orderid", id, "pay_status", pay, "send_status", send, "status", "1", "price", "30.00",
                "receiver_name", "小萌", "receiver_tel", "13800000001", "receiver_address", "北京大学", "addtime", "2026-12-01 10:00:00",
                "shop_info", rec("shop_name", "北大萌店", "token", "shop1"), "order_items", new JSONArray(Arrays.<Object>asList(rec("amount", "2", "price", "15.00")))));
    }

    @Test
    public void ordersPayStaysUnpaid_cancel_receive_detail() throws Exception {
        // MM001 is unpaid and unsent. MM002 is paid with send status 2, so it can be confirmed as
        // received.
        JSONObject unpaid = order("MM001", "0", "0"), sent = order("MM002", "1", "2");
        server.store().add("shops", rec("name", "北大书店", "url", "http://www.company.example/shop/2", "university_id", "1"));
        logIn();
        TabActivityOfActive shops = start(TabActivityOfActive.class, new Intent());
        GridView hot = (GridView) shops.findViewById(R.id.hot_shop);
        until(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 2);
        // Tapping the first hot shop must open its page by the URL added above.
        hot.performItemClick(null, 0, 0);
        assertEquals("http://www.company.example/shop/2", opened(ShopActivity.class).getStringExtra("url"));
        OrderActivity o = start(OrderActivity.class, new Intent());
        Fragment first = null; // the 全部 tab
        // The All tab is the fragment whose num argument is 0.
        for (Fragment f : o.getSupportFragmentManager().getFragments()) if (f.getArguments().getInt("num") == 0) first = f;
        ListView all = (ListView) first.getView().findViewById(R.id.lv);
        // The footer is subtracted so that the count is orders only.
        until(() -> all.getAdapter() != null && all.getAdapter().getCount() - all.getFooterViewsCount() == 2);
        all.getAdapter().getView(1, null, all).findViewById(R.id.btn3).performClick(); // newest first: MM002, MM001
        // Paying MM001 leaves it unpaid on the server, so the app toasts and pay_status stays "0".
        until(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", unpaid.get("pay_status"));
        // btn2 cancels MM001, which the server marks with status "-1".
        all.getAdapter().getView(1, null, all).findViewById(R.id.btn2).performClick();
        until(() -> "-1".equals(unpaid.get("status")));
        // btn3 on MM002 confirms receipt, which moves send_status to "3".
        all.getAdapter().getView(0, null, all).findViewById(R.id.btn3).performClick();
        until(() -> ShadowToast.showedToast("确认收货成功"));
        assertEquals("3", sent.get("send_status"));
        // Position 0 is MM002, the newer order.
        all.performItemClick(null, 0, 0);
        OrderDetailActivity d = start(OrderDetailActivity.class, opened(OrderDetailActivity.class));
        assertEquals("订单编号：MM002", text(d, R.id.tvOrderId));
        assertEquals("订单金额（含运费）：¥30.00", text(d, R.id.tvOrderTotal));
    }

    @Test
    public void shopsNextPage_aHotShopStillOpens() throws Exception {
        // 25 shops for school 2, the school of user 2, who logs in next.
        for (int i = 1; i <= 25; i++) server.store().add("shops", rec("name", "萌店" + i, "url", "http://www.company.example/shop/m" + i, "university_id", "2"));
        logInAs("13800000002");
        TabActivityOfActive shops = start(TabActivityOfActive.class, new Intent());
        GridView hot = (GridView) shops.findViewById(R.id.hot_shop), more = (GridView) shops.findViewById(R.id.new_shop);
        untilOldAnswered(); // the first page, loaded on create and on resume
        assertEquals(12, more.getAdapter().getCount()); // page 0 of 20: 8 hot, 12 new
        View pull = shops.findViewById(R.id.shopscroll); // pulled up: page 1 joins the new ones
        // A drag from y 400 up to y 100 (down, move, up) pulls the scroll view up and asks for
        // page 1.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}})
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        // Page 0 used 20 of the 25 shops, so page 1 adds the last 5: 12 + 5 = 17 new shops.
        until(() -> more.getAdapter().getCount() == 17);
        // The URL is read before the tap, to check that the hot grid still opens its first shop
        // after paging.
        String url = ((ShopBean) hot.getAdapter().getItem(0)).getUrl();
        hot.performItemClick(null, 0, 0);
        assertEquals(url, opened(ShopActivity.class).getStringExtra("url"));
    }

    @Test
    public void shopListOfAPickedSchool() throws Exception {
        server.store().add("shops", rec("name", "复旦萌店", "url", "http://www.company.example/shop/3", "university_id", "3"));
        FoundStoreListActivity.getSchool("复旦大学", "3"); // as MyPopupSelectSchool does
        FoundStoreListActivity f = start(FoundStoreListActivity.class, new Intent());
        untilOldAnswered(); // the other shops (the seed's 北大萌店, ...) are of schools 1 and 2
        // The shop list is the first child of the base content view.
        ListView list = (ListView) ((ViewGroup) f.findViewById(R.id.base_content)).getChildAt(0);
        // Only the school 3 shop may be listed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("复旦萌店", ((Store) list.getAdapter().getItem(0)).getShop_name());
        assertEquals("复旦大学", text(f, R.id.tv_header_title));
        FoundStoreListActivity.getSchool(null, null);
    }

    @Test
    public void bindABankCard() throws Exception {
        logIn();
        AccountBindingActivity b = start(AccountBindingActivity.class, new Intent());
        type(b, R.id.et_account_name, "王小萌");
        click(b, R.id.btn_binding);
        // With only the name filled in, binding must stop at the missing province and city.
        assertEquals("请选择开户省市", ShadowToast.getTextOfLatestToast());
        click(b, R.id.tv_province_city);
        // Confirming the city dialog as it opens stores 北京 as the province.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_city_sure).performClick();
        click(b, R.id.tv_bank_name);
        com.pelletia.maomeng.myview.DialogChooseBank.time1.setCurrentItem(0); // the wheel starts at the hour's index: the user turns it to 工商银行
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        type(b, R.id.et_card_number, "6222020200112233");
        type(b, R.id.et_address, "北京大学");
        click(b, R.id.btn_binding);
        // Waits for the card number as well, since binding may write the card record in more than
        // one step.
        until(() -> server.store().first("cards", "memberId", "1") != null
                && "6222020200112233".equals(server.store().first("cards", "memberId", "1").get("card_num")));
        JSONObject card = server.store().first("cards", "memberId", "1");
        assertEquals("王小萌", card.get("account"));
        assertEquals("北京", card.get("province"));
        // The bank name stored must be the one the screen shows after the wheel turn.
        assertEquals(text(b, R.id.tv_bank_name), card.get("bank_name"));
    }

    @Test
    public void myPostsOpenAndDelete_aFriendsPostsLike() throws Exception {
        server.store().add("news", rec("memberId", "1", "sender", "1", "sendername", "小萌", "content", "新学期好", "pic", "", "orgId", "1"));
        JSONObject hers = server.store().add("news", rec("memberId", "2", "sender", "2", "sendername", "阿猫", "content", "社团招新", "pic", "", "orgId", "1"));
        logIn();
        MyDynamicActivity d = start(MyDynamicActivity.class, new Intent());
        until(() -> rows(d, R.id.lv_dongtai) == 2);
        ((ListView) d.findViewById(R.id.lv_dongtai)).performItemClick(null, 1, 1);
        assertEquals(server.store().first("news", "content", "新学期好").get("id"), opened(ClubDynamicReplyActivity.class).getStringExtra("news_id"));
        // Deleting asks for confirmation; the positive button carries it out.
        row(d, R.id.lv_dongtai, 0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.store().first("news", "content", "新学期好"));
        MyFriendDynamicActivity f = start(MyFriendDynamicActivity.class, new Intent().putExtra("uid", "2"));
        until(() -> rows(f, R.id.lv_dongtai) == 1);
        // A like on user 2's post is stored in newsgoods under the post's id.
        row(f, R.id.lv_dongtai, 0).findViewById(R.id.isgood).performClick();
        until(() -> server.store().first("newsgoods", "newsId", hers.get("id")) != null);
    }

    @Test
    public void myTab_showsCoins_editProfile() throws Exception {
        // The silver coin count the My tab must show.
        server.store().first("users", "id", "1").put("silver_coin", 7);
        logIn();
        TabActivityOfMy tab = start(TabActivityOfMy.class, new Intent());
        until(() -> text(tab, R.id.nicknames).equals("小萌") && text(tab, R.id.tv_gold_coin).equals(server.store().first("users", "id", "1").getString("userGold"))
                && text(tab, R.id.tv_sliver_coin).equals("7"));
        click(tab, R.id.iv_info_more);
        MyInfoActivityNew info = start(MyInfoActivityNew.class, opened(MyInfoActivityNew.class));
        // A nickname of only a space counts as empty and must be refused.
        type(info, R.id.et_nickname, " ");
        click(info, R.id.tv_header_right);
        assertEquals(info.getString(R.string.old_nickname_empty), ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_nickname, "萌萌");
        type(info, R.id.et_sign, "爱唱歌");
        click(info, R.id.tv_header_right);
        // The screen finishes only after the save is answered, so the store can be checked
        // afterwards.
        until(info::isFinishing);
        JSONObject me = server.store().first("users", "id", "1");
        assertEquals("萌萌", me.get("nickName"));
        assertEquals("爱唱歌", me.get("sign"));
    }

    @Test
    public void settingsClearCacheAndLogOut() throws Exception {
        logIn();
        // Opens the chat client for user 1 before the settings screen is used. The callback does
        // nothing.
        IM.getInstance().open("1", new AVIMClientCallback() { });
        start(MainActivity.class, new Intent());
        MySystemActivityNew s = start(MySystemActivityNew.class, new Intent());
        click(s, R.id.relative_clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        // Only the start of the toast is checked, because the text that follows it may vary.
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("成功清除"));
        click(s, R.id.relative_aboutus);
        AboutUsActivity about = start(AboutUsActivity.class, opened(AboutUsActivity.class));
        assertEquals("2.0.1", text(about, R.id.version));
        // The ticket before logging out. Exit must replace it on the server and open the login
        // screen.
        String ticket = server.store().first("users", "id", "1").getString("ticket");
        click(s, R.id.exit);
        opened(LoginActivity.class);
        assertTrue(!ticket.equals(server.store().first("users", "id", "1").getString("ticket")));
    }

    @Test
    public void feedback() throws Exception {
        logIn();
        OpinionFeedBackActivity f = start(OpinionFeedBackActivity.class, new Intent());
        // Submitting an empty text must only toast.
        click(f, R.id.tv_submit_feedback);
        assertEquals("请输入您的反馈意见", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_feedback_content, "希望多些活动");
        click(f, R.id.tv_submit_feedback);
        until(f::isFinishing);
        // The feedback is stored as a report under user 1's memberId.
        assertEquals("希望多些活动", server.store().first("reports", "memberId", "1").get("report"));
    }
}
