/*
 * Tests the club screens end to end under Robolectric: home ads, club lists, club details and
 * membership, club settings, club creation and the club post feed. The file also holds helpers
 * that OldActivitiesTest imports. rec builds ordered fastjson records, club and follow add clubs
 * and memberships to the server's store, and tap, press, text, rows and row drive or read views by
 * id. Tests seed the store, log in, step through screens and check the store or views afterwards,
 * several by reading a record kept from its add after a screen has changed it. mine counts member
 * 1's roles, so list sizes are checked against whatever the store holds.
 */
package com.pelletia.maomeng.oldclubs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.chat.service.chat.IM;
import com.pelletia.maomeng.ClubCheckDynamicActivity;
import com.pelletia.maomeng.ClubChooseActivity;
import com.pelletia.maomeng.ClubDetailActivity;
import com.pelletia.maomeng.ClubDetailMemberActivity;
import com.pelletia.maomeng.ClubDynamicReplyActivity;
import com.pelletia.maomeng.TabActivityOfClub;
import com.pelletia.maomeng.ClubFunctionSettingActivity;
import com.pelletia.maomeng.ClubMemberActivity;
import com.pelletia.maomeng.ClubNickNameActivity;
import com.pelletia.maomeng.ClubPublishDynamicActivity;
import com.pelletia.maomeng.ContributionFunctionActivity;
import com.pelletia.maomeng.DiggListActivity;
import com.pelletia.maomeng.FoundClubListActivityNew;
import com.pelletia.maomeng.MyClubActivityNew;
import com.pelletia.maomeng.MyClubCreateActivityNew;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.TabActivityOfFound;
import com.pelletia.maomeng.bean.ClubTrends;
import com.pelletia.maomeng.fragment.FoundFragment;
import com.pelletia.maomeng.oldstart.OldBase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old generation's home, clubs and club posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldClubsTest extends OldBase {

    /** A record for the stand-in's store: field, value, ... */
    static JSONObject rec(Object... kv) {
        // true asks fastjson for an ordered JSONObject, so fields keep the order given.
        JSONObject r = new JSONObject(true);
        // Pairs are read two at a time, each key cast to String. An odd count throws on the
        // missing value, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** Clicks the view once it is shown (a list header is laid out a frame after its list shows). */
    static void tap(Activity a, int id) throws Exception {
        // Waiting for isShown first keeps the click off a view that is not yet laid out.
        until(() -> a.findViewById(id).isShown());
        click(a, id);
    }

    /** Clicks a button of a list's header, which the generated page may leave below the list's little height. */
    static void press(Activity a, int id) {
        // performClick returns true only when a click listener ran, so the assert fails on a
        // button with no handler; unlike tap, there is no wait for isShown.
        assertTrue(a.findViewById(id).performClick());
    }

    public static String text(Activity a, int id) {
        // The view must be a TextView; any other type throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int rows(Activity a, int id) {
        ListView l = (ListView) a.findViewById(id);
        // Only data rows count: 12 adapter positions with one header and one footer give 10, and
        // -1 means no adapter yet.
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    @Test
    public void homeShowsAdsRecommendedClubsAndActivities_anAdOpensItsClub() throws Exception {
        // An ad that links to activity 60; with it the home pager is expected to hold 2 pages.
        server.store().add("ads", rec("name", "周末弹唱会", "image", "", "ad_type", "act", "act_id", "60"));
        logIn();
        TabActivityOfFound home = start(TabActivityOfFound.class, new Intent());
        ViewPager ads = (ViewPager) home.findViewById(R.id.viewpage);
        until(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2);
        // The first recommended club must be a stored club, and the activity list must show every
        // stored activity.
        until(() -> server.store().first("clubs", "orgName", text(home, R.id.club_name1)) != null
                && rows(home, R.id.lv_found_active) == server.store().table("acts").size());
        ads.setCurrentItem(1);
        until(() -> ads.getChildCount() == 2);
        // Tapping the image of the ad on page 1 opens club 1's detail page.
        ads.getChildAt(1).findViewById(R.id.iv).performClick();
        assertEquals("1", opened(ClubDetailActivity.class).getStringExtra("org_id"));
        tap(home, R.id.txt_found_club_more);
        opened(FoundClubListActivityNew.class);
        leave(home); // its ads turn on their own thread until the screen pauses
    }

    @Test
    public void foundFragmentShowsItsRecentActivities() throws Exception {
        FragmentActivity h = host();
        // commitNow adds the fragment at once, so its loads start before the waits.
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FoundFragment()).commitNow();
        untilOldAnswered(); // the shops
        // Two activity rows, headers and footers aside.
        assertEquals(2, rows(h, R.id.lv_found_active));
    }

    @Test
    public void sevenAdsOrMoreTurnWithTheFiveDots() throws Exception {
        JSONObject[] added = new JSONObject[6];
        // Six more ads on top of those stored make seven or more, and the pager's count must equal
        // the table size.
        for (int i = 0; i < added.length; i++) added[i] = server.store().add("ads", rec("name", "广告" + i, "image", "", "ad_type", "act", "act_id", "60"));
        logIn();
        TabActivityOfFound home = start(TabActivityOfFound.class, new Intent());
        ViewPager ads = (ViewPager) home.findViewById(R.id.viewpage);
        until(() -> ads.getAdapter() != null && ads.getAdapter().getCount() == server.store().table("ads").size());
        // Page 6 is the seventh ad, past the five dots.
        ads.setCurrentItem(6);
        leave(home);
        // The added ads are removed, so the ads table is left as it was.
        for (JSONObject a : added) server.store().remove("ads", a);
    }

    @Test
    public void clubsByKeywordAndSchool() throws Exception {
        // One club at school 2 and one at school 1, for the search and the school filter to tell
        // apart.
        club("吉他二社", "2", "2");
        club("话剧社", "2", "1");
        logIn();
        FoundClubListActivityNew list = start(FoundClubListActivityNew.class, new Intent());
        ListView l = (ListView) list.findViewById(R.id.lv_club_list);
        until(() -> rows(list, R.id.lv_club_list) > 2);
        type(list, R.id.search_text, "吉他");
        tap(list, R.id.search);
        // The keyword leaves two clubs, one of them 吉他二社.
        until(() -> rows(list, R.id.lv_club_list) == 2 && row(l, R.id.txt_club_name, "吉他二社") > 0);
        tap(list, R.id.img_club_list_select_school);
        // The school list lives in the latest popup window, found through the application's
        // shadow.
        ListView schools = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_school);
        until(() -> schools.getAdapter() != null && schools.getAdapter().getCount() == 2);
        // Position 1 is the second school, 清华大学, whose name the button then shows.
        schools.performItemClick(null, 1, 1);
        // Expected rows are counted from every school-2 club in the store, clubs from other tests
        // included.
        long atSchool2 = server.store().table("clubs").stream().filter(c -> "2".equals(c.get("universityId"))).count();
        until(() -> rows(list, R.id.lv_club_list) == atSchool2 && row(l, R.id.txt_club_name, "话剧社") < 0);
        assertEquals("清华大学", text(list, R.id.img_club_list_select_school));
        l.performItemClick(null, row(l, R.id.txt_club_name, "吉他二社"), 1);
        String id = opened(ClubDetailActivity.class).getStringExtra("org_id");
        assertEquals("吉他二社", server.store().first("clubs", "id", id).get("orgName"));
    }

    /** A club of the owner's school (1 北京大学 or 2 清华大学). */
    static JSONObject club(String name, String owner, String school) {
        // The school code chooses the university name, and the fund starts at 0.
        JSONObject c = server.store().add("clubs", rec("orgName", name, "name", name, "introduce", name + "简介", "owner", owner,
                "universityId", school, "universityName", "1".equals(school) ? "北京大学" : "清华大学", "identificate_type", "N", "gold_coin", 0));
        // The record also carries the id the store assigned as orgId.
        c.put("orgId", c.get("id"));
        return c;
    }

    @Test
    public void clubDetailShowsInfoAndLatestActivity_applyToJoin_signIn_members() throws Exception {
        JSONObject photo = club("摄影社", "2", "2");
        // Of the links only weibo is set and postbar is empty, so the link list has one row.
        photo.putAll(rec("convid", "conv-photo", "weibo", "http://weibo.example/photo", "postbar", "")); // its links: 微博 only
        // An activity of that club, whose content the detail page shows as its latest.
        server.store().add("acts", rec("orgId", photo.get("id"), "title", "外拍", "content", "周末外拍"));
        // Member 1 belongs to club 1 as a plain member, which makes the join button sign in there.
        server.store().add("clubfollows", rec("orgId", "1", "memberId", "1", "nickName", "小萌", "admin", "0", "memberType", 0));
        logIn();
        AVIMClient.getInstance("2").getConversation("conv-photo");
        IM.getInstance().open("1", new AVIMClientCallback() { });
        // Member 1 is not in 摄影社, so joinclub applies to join it.
        ClubDetailActivity d = start(ClubDetailActivity.class, new Intent().putExtra("org_id", photo.getString("id")).putExtra("my", ""));
        until(() -> "摄影社".equals(text(d, R.id.club_name)) && "周末外拍".equals(text(d, R.id.recent_activit_title)));
        assertEquals("简介:摄影社简介", text(d, R.id.introduce));
        until(() -> rows(d, R.id.clubdetailurl) == 1);
        press(d, R.id.joinclub);
        until(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The application is an oldmsgs record to owner 2, sent by member 1.
        JSONObject apply = server.store().first("oldmsgs", "reader", "2");
        assertEquals("1", String.valueOf(apply.get("sender")));

        untilOldAnswered(); // the first club's page has all its answers before the page opens again
        ClubDetailActivity mine = start(ClubDetailActivity.class, new Intent().putExtra("org_id", "1").putExtra("my", ""));
        // The function row becomes visible once the page knows member 1 belongs to club 1.
        until(() -> "吉他社".equals(text(mine, R.id.club_name)) && mine.findViewById(R.id.function).getVisibility() == View.VISIBLE);
        press(mine, R.id.joinclub);
        until(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Signing in stores an orgsigns row for member 1.
        assertEquals("1", String.valueOf(server.store().first("orgsigns", "orgId", "1").get("memberId")));
        tap(mine, R.id.member);
        ClubMemberActivity members = open(ClubMemberActivity.class);
        // One member: the follow added above.
        until(() -> rows(members, R.id.listclubmenber) == 1);
        // The member's gender icon must be the nvs drawable.
        assertEquals(R.drawable.nvs, shadowOf(((android.widget.ImageView) ((ListView) members.findViewById(R.id.listclubmenber)).getAdapter().getView(0, null, null).findViewById(R.id.gender)).getDrawable()).getCreatedFromResId()); // 小萌's gender
        assertEquals("北京大学", ((android.widget.TextView) ((ListView) members.findViewById(R.id.listclubmenber)).getAdapter().getView(0, null, null).findViewById(R.id.school)).getText().toString()); // 小萌's school
        leave(d); // a club page's pictures turn on their own thread until it pauses
        leave(mine);
    }

    static JSONObject follow(JSONObject club, String uid, String admin) {
        // The nickname follows the member id; memberType is 0 for a plain member (admin "0") and 1
        // for any other role.
        return server.store().add("clubfollows", rec("orgId", club.get("id"), "memberId", uid, "nickName", "1".equals(uid) ? "小萌" : "阿猫",
                "admin", admin, "memberType", "0".equals(admin) ? 0 : 1));
    }

    @Test
    public void ownerMutesTheClub_setsANickname_makesAManager() throws Exception {
        // Member 1 owns 舞蹈社 and member 2 is a plain member, so the owner's controls are shown.
        JSONObject dance = club("舞蹈社", "1", "1"), mine = follow(dance, "1", "1"), other = follow(dance, "2", "0");
        logIn();
        ClubDetailActivity d = start(ClubDetailActivity.class, new Intent().putExtra("org_id", dance.getString("id")).putExtra("my", ""));
        until(() -> "舞蹈社".equals(text(d, R.id.club_name)));
        tap(d, R.id.relshezhi);
        ClubFunctionSettingActivity set = open(ClubFunctionSettingActivity.class);
        // Switching messages off stores a msgcloses row for the club.
        tap(set, R.id.on);
        until(() -> server.store().first("msgcloses", "orgId", dance.get("id")) != null);
        tap(set, R.id.linear_funtion_setting_nickname);
        ClubNickNameActivity nick = open(ClubNickNameActivity.class);
        type(nick, R.id.nick_name, "舞团长");
        tap(nick, R.id.nick_name_finished);
        until(nick::isFinishing);
        // The nickname lands as rename on member 1's follow record.
        assertEquals("舞团长", mine.get("rename"));

        // Opened straight with the club's id and the pst and root extras.
        ContributionFunctionActivity pick = start(ContributionFunctionActivity.class, new Intent()
                .putExtra("org_id", dance.getString("id")).putExtra("pst", "0").putExtra("root", "2"));
        tap(pick, R.id.sure);
        // Sure before anyone is picked is refused with a toast.
        assertEquals("请先选择成员", ShadowToast.getTextOfLatestToast());
        // Only member 2 is listed, at position 0, so that row is the one picked.
        until(() -> rows(pick, R.id.listmember) == 1);
        ListView l = (ListView) pick.findViewById(R.id.listmember);
        l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
        tap(pick, R.id.sure);
        until(pick::isFinishing);
        // Member 2's admin becomes "2", a manager.
        assertEquals("2", other.get("admin"));
        leave(d);
    }

    @Test
    public void ownerRemovesAMemberThroughTheManageDialog_afterTheScreenTurns() throws Exception {
        JSONObject yoga = club("瑜伽社", "1", "1"), other = follow(yoga, "2", "0");
        follow(yoga, "1", "1");
        logIn();
        // A controller lets the test recreate the member screen; admin "1" opens it as the owner.
        ActivityController<ClubDetailMemberActivity> c = Robolectric.buildActivity(ClubDetailMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClubDetailMemberActivity.class).putExtra("org_id", yoga.getString("id")).putExtra("admin", "1")).setup();
        until(() -> rows(c.get(), R.id.lv_club_member) == 1);
        ListView l = (ListView) c.get().findViewById(R.id.lv_club_member);
        // The row's manage button opens the dialog tagged EditNameDialog.
        l.getAdapter().getView(0, null, l).findViewById(R.id.txt_club_member_manager).performClick();
        c.recreate(); // the screen turns while the dialog is open
        // After the recreate, the new screen's loads finish before the dialog is used.
        untilOldAnswered();
        ((DialogFragment) c.get().getFragmentManager().findFragmentByTag("EditNameDialog")).getView().findViewById(R.id.remove_from_org).performClick();
        // Removing deletes member 2's follow record from the store.
        until(() -> server.store().first("clubfollows", "id", other.get("id")) == null);
    }

    /** How many clubs member 1 holds in that role (admin 1 creator, 2 manager, 0 member). */
    static int mine(String admin) {
        // Both fields go through String.valueOf, so a number 1 and a string "1" match alike;
        // follows added by other tests are counted too.
        return (int) server.store().table("clubfollows").stream()
                .filter(f -> "1".equals(String.valueOf(f.get("memberId"))) && admin.equals(String.valueOf(f.get("admin")))).count();
    }

    @Test
    public void createAClub_aTooShortNameIsRefused() throws Exception {
        logIn();
        // The chat client is opened for member 1 before the club screens start.
        IM.getInstance().open("1", new AVIMClientCallback() { });
        MyClubActivityNew my = start(MyClubActivityNew.class, new Intent());
        tap(my, R.id.iv_add_club);
        MyClubCreateActivityNew create = open(MyClubCreateActivityNew.class);
        type(create, R.id.add_org_name, "轮滑");
        type(create, R.id.add_org_introduce, "周末一起去轮滑");
        // "轮滑" has 2 characters, fewer than the 3 to 10 the toast names, so the club is refused.
        tap(create, R.id.add_org_finished);
        assertEquals("社团名称字数为：3-10字", ShadowToast.getTextOfLatestToast());
        // Four characters pass.
        type(create, R.id.add_org_name, "轮滑社团");
        tap(create, R.id.add_org_finished);
        until(create::isFinishing);
        JSONObject c = server.store().first("clubs", "orgName", "轮滑社团");
        assertEquals("周末一起去轮滑", c.get("introduce"));
        // The new club gets a chat conversation id.
        assertTrue(!c.getString("convid").isEmpty());
        // The creator's follow has admin "1".
        assertEquals("1", String.valueOf(server.store().first("clubfollows", "orgId", c.get("id")).get("admin")));
    }

    @Test
    public void myClubsByRole_searchOne_editItsIntro() throws Exception {
        // Member 1 manages 志愿社 (admin 2), joins 棋社 (admin 0) and owns 登山社 (admin 1).
        follow(club("志愿社", "2", "1"), "1", "2");
        follow(club("棋社", "2", "1"), "1", "0");
        JSONObject hike = club("登山社", "1", "1");
        follow(hike, "1", "1");
        logIn();
        MyClubActivityNew my = start(MyClubActivityNew.class, new Intent());
        // Each list must match mine's count for its role.
        until(() -> rows(my, R.id.listview_create) == mine("1") && rows(my, R.id.listview_manage) == mine("2")
                && rows(my, R.id.listview_join) == mine("0"));
        tap(my, R.id.search);
        // An empty keyword is refused with a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        type(my, R.id.et_words_my_club, "登山");
        tap(my, R.id.search);
        // Only 登山社 matches, and it sits in the created list.
        until(() -> rows(my, R.id.listview_create) == 1 && rows(my, R.id.listview_join) == 0);
        ListView created = (ListView) my.findViewById(R.id.listview_create);
        // Each created row has an edit button, which opens the create screen filled with that
        // club.
        created.getAdapter().getView(0, null, created).findViewById(R.id.iv_edit).performClick();
        MyClubCreateActivityNew edit = open(MyClubCreateActivityNew.class);
        assertEquals("社团名称:  登山社", text(edit, R.id.add_org_name));
        type(edit, R.id.add_org_introduce, "每月爬一座山");
        tap(edit, R.id.add_org_finished);
        until(edit::isFinishing);
        // The new intro is written to the stored club.
        assertEquals("每月爬一座山", hike.get("introduce"));
    }

    /** The list position of the row whose view id shows that text (-1: none). */
    static int row(ListView l, int id, String text) {
        // Positions count header views, so with one header the first data row is 1; each row's
        // view is built anew with getView.
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View v = l.getAdapter().getView(i, null, l).findViewById(id);
            // Only a TextView counts, and the first matching row wins.
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return i;
        }
        return -1;
    }

    @Test
    public void clubFeed_likeAndCommentAPost_seeItsLikers_deleteOwnPost() throws Exception {
        // One post by member 2 and one by member 1, which member 1 may delete.
        server.store().add("news", rec("orgId", "1", "memberId", "2", "sender", "2", "sendername", "阿猫", "content", "周末比赛", "pic", ""));
        JSONObject own = server.store().add("news", rec("orgId", "1", "memberId", "1", "sender", "1", "sendername", "小萌", "content", "发错了", "pic", ""));
        logIn();
        TabActivityOfClub tab = start(TabActivityOfClub.class, new Intent());
        ListView feed = (ListView) tab.findViewById(R.id.lv_fg_club_list);
        until(() -> feed.getAdapter() != null && row(feed, R.id.title, "周末比赛") > 0 && row(feed, R.id.title, "发错了") > 0);
        untilOldAnswered(); // the user's clubs; with them the list loads again (DynamicInfoGet2), which a delete must not precede
        // Waits until no thread runs code of TabActivityOfClub, so the list's second load is over
        // before the delete.
        until(() -> Thread.getAllStackTraces().values().stream().noneMatch(s -> java.util.Arrays.stream(s)
                .anyMatch(f -> f.getClassName().startsWith(TabActivityOfClub.class.getName()))));
        feed.getAdapter().getView(row(feed, R.id.title, "发错了"), null, feed).findViewById(R.id.delete).performClick();
        // The delete asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> row(feed, R.id.title, "发错了") < 0);
        // The post is gone from the store as well as from the feed.
        assertEquals(null, server.store().first("news", "id", own.get("id")));

        feed.performItemClick(null, row(feed, R.id.title, "周末比赛"), 0);
        ClubDynamicReplyActivity post = open(ClubDynamicReplyActivity.class);
        until(() -> post.findViewById(R.id.content) != null && "周末比赛".equals(text(post, R.id.content)));
        until(() -> post.findViewById(R.id.lindigg).getVisibility() == View.GONE); // its likers came (none): a like adds to them
        // A like and then a comment on the other post.
        tap(post, R.id.imgzan);
        type(post, R.id.pinglun, "加油");
        tap(post, R.id.send);
        until(() -> server.store().first("comments", "content", "加油") != null && server.store().first("newsgoods", "memberId", "1") != null);
        // One reply, and a like count of 1.
        until(() -> rows(post, R.id.lv_club_dynamic_reply) == 1 && "1".equals(text(post, R.id.textzan)));
        // The likers row opens the likers list, which shows member 1.
        press(post, R.id.lindigg);
        DiggListActivity likers = open(DiggListActivity.class);
        until(() -> rows(likers, R.id.list_digg) == 1 && row((ListView) likers.findViewById(R.id.list_digg), R.id.name, "小萌") >= 0);
    }

    @Test
    public void publishAPostToAClub_anEmptyOneIsRefused() throws Exception {
        // Member 1 owns 书法社, so the club chooser lists it among the created clubs.
        follow(club("书法社", "1", "1"), "1", "1");
        logIn();
        TabActivityOfClub tab = start(TabActivityOfClub.class, new Intent());
        tap(tab, R.id.add);
        ClubChooseActivity choose = open(ClubChooseActivity.class);
        ListView created = (ListView) choose.findViewById(R.id.listview_create);
        until(() -> created.getAdapter() != null && row(created, R.id.club_name, "书法社") >= 0);
        created.performItemClick(null, row(created, R.id.club_name, "书法社"), 0);
        ClubPublishDynamicActivity publish = open(ClubPublishDynamicActivity.class);
        // An empty post is refused with the old_publish_empty text.
        tap(publish, R.id.tv_header_right);
        assertEquals(publish.getString(R.string.old_publish_empty), ShadowToast.getTextOfLatestToast());

        type(publish, R.id.et_publish_content, "新作品");
        tap(publish, R.id.tv_header_right);
        until(publish::isFinishing);
        JSONObject post = server.store().first("news", "content", "新作品");
        // The post keeps the chosen club's name.
        assertEquals("书法社", post.get("org_name"));
    }

    @Test
    public void theClubNameOfAPostInAClubsFeedOpensThatClub() throws Exception {
        JSONObject club = club("摄影社", "2", "1");
        logIn();
        // The feed screen is started for the new club, and its loads finish before the list is
        // touched.
        start(ClubCheckDynamicActivity.class, new Intent().putExtra("org_id", club.getString("id")).putExtra("my", ""));
        untilOldAnswered();
        ClubTrends post = new ClubTrends(); // a post of that club, as the feed holds it
        post.id = "9001";
        post.org_id = club.getString("id");
        // The list is a static field of the screen, so the post is added to it directly; the new
        // club has no stored posts, so the added post sits at index 0.
        ReflectionHelpers.<List<ClubTrends>>getStaticField(ClubCheckDynamicActivity.class, "list_club_dynamic").add(post);
        // That static handler opens the club of the post at index 0.
        ClubCheckDynamicActivity.txt_club_dynamic_club(0);
        assertEquals(club.get("id"), opened(ClubDetailActivity.class).getStringExtra("org_id"));
    }
}
