/*
 * Drives the activity screens end to end under Robolectric against the test server's store. Each
 * test seeds records, logs in, steps through screens, then reads the store or the views back.
 * Records come from act here and from OldClubsTest's helpers (rec, row, rows, tap, text), and
 * records returned by the store are kept to shape or check later answers. Screens opened by a tap
 * are fetched with open or opened, and results go back through receiveResult. untilOldAnswered is
 * called where an earlier reply could overwrite later state, and pickDate and shownList serve
 * several tests.
 */
package com.pelletia.maomeng.oldclubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.ChooseDateActivity;
import com.pelletia.maomeng.ClubDetailMyPubActiveInviteActivity;
import com.pelletia.maomeng.EventInformActivity;
import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.FoundActiveListActivity;
import com.pelletia.maomeng.MyActiveActivity;
import com.pelletia.maomeng.MyActiveCreateActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.SearchActiveActivity;
import com.pelletia.maomeng.UploadActCommentActivity;
import com.pelletia.maomeng.VoteActivity;
import com.pelletia.maomeng.bean.EventInform;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.fragment.InviteClubFragment;
import com.pelletia.maomeng.myview.MyDialogReport;
import com.pelletia.maomeng.oldstart.OldBase;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.pelletia.maomeng.oldclubs.OldClubsTest.rec;
import static com.pelletia.maomeng.oldclubs.OldClubsTest.row;
import static com.pelletia.maomeng.oldclubs.OldClubsTest.rows;
import static com.pelletia.maomeng.oldclubs.OldClubsTest.tap;
import static com.pelletia.maomeng.oldclubs.OldClubsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old generation's activities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldActivitiesTest extends OldBase {

    /** An activity of club 1 at school 1 by that member, from tomorrow for a day. */
    static JSONObject act(String title, String owner) {
        // Times are Unix seconds: begin is one day (86400 s) ahead and end two days ahead, so with
        // now = 1000 the record holds begin 87400 and end 173800 and counts as upcoming.
        long now = System.currentTimeMillis() / 1000;
        // The owner decides the owner name: "1" gives 小萌 and anything else gives 阿猫. The club,
        // school and location are fixed, and the returned record carries the id the store
        // assigned.
        return server.store().add("acts", rec("orgId", "1", "org_name", "吉他社", "title", title, "content", title + "，欢迎参加",
                "owner", owner, "memberId", owner, "ownername", "1".equals(owner) ? "小萌" : "阿猫", "universityId", "1", "university", "北京大学",
                "begin_time", String.valueOf(now + 86400), "end_time", String.valueOf(now + 2 * 86400),
                "ps_count", "20", "reality_ps_count", "0", "sign_count", "0", "is_sign", "0", "status", "1", "pic", "", "location", "操场",
                "is_allow_other", "1", "is_use_money", "0", "owner_opinion", "0", "vote_status", "0", "vote_result", "0", "category", "1"));
    }

    @Test
    public void findAnActivityByKeyword_joinLikeAndCommentIt_reopenedItShowsThem() throws Exception {
        // Both activities belong to member 2, so the plain list shows more than one row and the
        // keyword has to narrow it.
        JSONObject run = act("夜跑团", "2");
        act("读书会", "2");
        logIn();
        FoundActiveListActivity list = start(FoundActiveListActivity.class, new Intent());
        ListView l = (ListView) list.findViewById(R.id.lv_active_list);
        // Both seeded activities are listed, possibly with others already in the store.
        until(() -> rows(list, R.id.lv_active_list) > 1);
        type(list, R.id.actsearch, "夜跑");
        ((TextView) list.findViewById(R.id.actsearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the search action only the match stays; rows leaves header and footer views out of
        // the count.
        until(() -> rows(list, R.id.lv_active_list) == 1);
        // Adapter positions count header views too, so the lone matching row is clicked at
        // position 1.
        l.getAdapter().getView(1, null, l).performClick();
        FoundActiveDetailActivity detail = open(FoundActiveDetailActivity.class);
        until(() -> "夜跑团".equals(text(detail, R.id.title)));
        untilOldAnswered(); // the screen loads the activity twice (create, resume): the later answer would undo the like
        // The vote button joins the activity, which shows up as an actmembers row for its id.
        tap(detail, R.id.vote);
        until(() -> server.store().first("actmembers", "actId", run.get("id")) != null);
        tap(detail, R.id.like);
        until(() -> "赞(1)".equals(text(detail, R.id.text_like)));
        tap(detail, R.id.comment);
        UploadActCommentActivity comment = open(UploadActCommentActivity.class);
        type(comment, R.id.et_publish_content, "我报名了");
        tap(comment, R.id.tv_header_right);
        until(comment::isFinishing);
        // The comment is stored as a news record tied to the activity through act_id.
        assertEquals(run.get("id"), server.store().first("news", "content", "我报名了").get("act_id"));
        // A fresh screen opened by act_id has to load the like count and the comment back from the
        // store, not from the first screen.
        FoundActiveDetailActivity again = start(FoundActiveDetailActivity.class, new Intent().putExtra("act_id", run.getString("id")));
        ListView comments = (ListView) again.findViewById(R.id.list_comment);
        until(() -> "赞(1)".equals(text(again, R.id.text_like)) && rows(again, R.id.list_comment) == 1 && row(comments, R.id.content, "我报名了") > 0);
    }

    @Test
    public void aReportMadeAfterTheScreenTurnsNamesItsActivity() throws Exception {
        logIn();
        // A bare FragmentActivity hosts the dialog, so only MyDialogReport's own state has to
        // survive the recreate.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        new MyDialogReport("60").show(c.get().getFragmentManager(), "report");
        c.recreate(); // the screen turns while the dialog is open
        // After the recreate the fragment is found again by its tag, and its new view must still
        // know the activity id given before the turn.
        View report = c.get().getFragmentManager().findFragmentByTag("report").getView();
        ((TextView) report.findViewById(R.id.edit_report_content)).setText("虚假活动");
        report.findViewById(R.id.txt_determine_report).performClick();
        until(() -> server.store().first("reports", "report", "虚假活动") != null);
        // "60" is the id passed to the dialog's constructor, carried across the recreate into the
        // report.
        assertEquals("60", server.store().first("reports", "report", "虚假活动").get("act_id"));
    }

    @Test
    public void anActivityWithoutALimitOnPlacesCanBeJoined() throws Exception {
        JSONObject film = act("露天电影", "2");
        // Changed on the returned record after the add, before any screen reads it, so the detail
        // screen sees 0 places.
        film.put("ps_count", "0"); // no limit, as a new activity has by default
        logIn();
        FoundActiveDetailActivity detail = start(FoundActiveDetailActivity.class, new Intent().putExtra("act_id", film.getString("id")));
        until(() -> "露天电影".equals(text(detail, R.id.title)));
        untilOldAnswered();
        // With a count of 0 the join button stays clickable, and tapping it adds the membership
        // row.
        assertTrue(detail.findViewById(R.id.vote).isClickable()); // not shown as full
        tap(detail, R.id.vote);
        until(() -> server.store().first("actmembers", "actId", film.get("id")) != null);
    }

    @Test
    public void aFundedActivityFromCreation_onlyTheClubsAdminChecksIt_thenItsVote() throws Exception {
        // A club of member 2 at school 1; its fund of 8 gold is the ceiling the amount is checked
        // against.
        JSONObject club = OldClubsTest.club("露营社", "2", "1");
        club.put("gold_coin", 8);
        // Member 2 is the club's admin and member 1 a plain member, so the club has two voters and
        // only member 2 gets the check buttons.
        server.store().add("clubfollows", rec("orgId", club.get("id"), "memberId", "2", "admin", "1"));
        server.store().add("clubfollows", rec("orgId", club.get("id"), "memberId", "1", "admin", "0"));
        logInAs("13800000002");
        MyActiveCreateActivity create = start(MyActiveCreateActivity.class, new Intent().putExtra("org_id", club.getString("id")).putExtra("owner", "2"));
        untilOldAnswered(); // whether the club's money may be used
        // Turning on the club fund brings up the amount field; emptying it and tapping minus
        // checks that an empty amount does not break the step.
        tap(create, R.id.iv_use_club_fund);
        type(create, R.id.et_gold_coin_num, "");
        tap(create, R.id.imageview_minus); // an emptied amount counts as 0
        // 9 exceeds the fund of 8, so submit is refused with a toast; 5 later passes.
        type(create, R.id.et_gold_coin_num, "9");
        tap(create, R.id.btn_submit_active);
        assertEquals("填写数字不能大于可动用基金", ShadowToast.getTextOfLatestToast()); // the club's fund, not the member's gold
        type(create, R.id.et_gold_coin_num, "5");
        pickDate(create, R.id.layout_tv_starttime, "2099-01-05");
        pickDate(create, R.id.layout_tv_endtime, "2099-01-06");
        type(create, R.id.et_active_name, "山间露营");
        type(create, R.id.et_active_content, "周末去山里露营，社团出帐篷");
        type(create, R.id.et_active_location, "香山");
        tap(create, R.id.btn_submit_active);
        until(create::isFinishing);
        // The new activity is found by its title, and the same intent opens it for both members.
        Intent show = new Intent().putExtra("act_id", server.store().first("acts", "title", "山间露营").getString("id"));
        logIn();
        FoundActiveDetailActivity member = start(FoundActiveDetailActivity.class, show);
        until(() -> "所需经费:5金币".equals(text(member, R.id.money)));
        untilOldAnswered();
        // Member 1 holds admin 0, so neither agree nor disagree is shown to them.
        assertFalse(member.findViewById(R.id.master_agree).isShown() || member.findViewById(R.id.master_disagree).isShown());
        logInAs("13800000002");
        FoundActiveDetailActivity admin = start(FoundActiveDetailActivity.class, show);
        until(() -> admin.findViewById(R.id.master_check).isShown());
        tap(admin, R.id.master_agree);
        untilOldAnswered(); // the agreement, then the activity again, now to vote on
        tap(admin, R.id.vote);
        VoteActivity vote = open(VoteActivity.class);
        // The two clubfollows rows give two voters, and the amount is the 5 chosen at creation.
        until(() -> "所需经费 : 5金币 ".equals(text(vote, R.id.money)) && "可投票人数 : 2".equals(text(vote, R.id.vote_num)));
        assertTrue(text(vote, R.id.time).matches("距离投票截止剩 : 4[78]小时.*"));
        tap(vote, R.id.agree);
        // One agree out of one cast vote gives 100% against 0%.
        until(() -> "100% vs 0%".equals(text(vote, R.id.result)));
        assertEquals("1", server.store().first("actvotes", "actId", show.getStringExtra("act_id")).get("type"));
    }

    @Test
    public void aFundedActivityRefusedByTheClub_itsOwnerSubmitsItAgain() throws Exception {
        JSONObject club = OldClubsTest.club("露营社", "2", "1");
        server.store().add("clubfollows", rec("orgId", club.get("id"), "memberId", "2", "admin", "1"));
        JSONObject a = act("山间露营", "1");
        // The activity uses the club's fund and has owner_opinion -1, so the club's admin is shown
        // the check.
        a.putAll(rec("orgId", club.get("id"), "is_use_money", "1", "owner_opinion", "-1"));
        Intent show = new Intent().putExtra("act_id", a.getString("id"));
        logInAs("13800000002");
        FoundActiveDetailActivity admin = start(FoundActiveDetailActivity.class, show);
        until(() -> admin.findViewById(R.id.master_check).isShown());
        tap(admin, R.id.master_disagree);
        untilOldAnswered();
        logIn();
        FoundActiveDetailActivity owner = start(FoundActiveDetailActivity.class, show);
        // After the refusal the owner, member 1, gets the resubmit button.
        until(() -> owner.findViewById(R.id.submit_second).isShown());
        tap(owner, R.id.submit_second);
        untilOldAnswered();
        assertEquals("-1", server.store().first("acts", "id", a.get("id")).get("owner_opinion")); // waits for the club's check again
    }

    @Test
    public void createAClubActivity_itsTimesAreChecked_invitedFriendsAreInvited() throws Exception {
        // Member 2 is member 1's friend and member 1 is admin of club 1, so both show in the
        // invite screen.
        server.store().add("friends", rec("memberId", "1", "friendId", "2"));
        server.store().add("clubfollows", rec("orgId", "1", "memberId", "1", "admin", "1", "memberType", 1));
        logIn();
        MyActiveCreateActivity create = start(MyActiveCreateActivity.class, new Intent().putExtra("org_id", "1").putExtra("owner", "1"));
        tap(create, R.id.tv_invite_friend);
        // opened returns the intent the create screen sent; the same intent starts the picker and
        // later labels the returned result.
        Intent asked = opened(ClubDetailMyPubActiveInviteActivity.class);
        ClubDetailMyPubActiveInviteActivity pick = start(ClubDetailMyPubActiveInviteActivity.class, asked);
        ListView friends = (ListView) pick.findViewById(R.id.lv_invite_friend);
        until(() -> friends.getAdapter() != null && row(friends, R.id.txt_invite_friend_name, "阿猫") > 0);
        int at = row(friends, R.id.txt_invite_friend_name, "阿猫");
        friends.performItemClick(friends.getAdapter().getView(at, null, friends), at, 0);
        untilOldAnswered(); // the clubs to invite too: "sure" reads both lists' choices
        tap(pick, R.id.img_select_club);
        ListView clubs = (ListView) pick.findViewById(R.id.lv_invite_club);
        at = row(clubs, R.id.txt_invite_club_name, "吉他社");
        clubs.performItemClick(clubs.getAdapter().getView(at, null, clubs), at, 0);
        tap(pick, R.id.sure);
        // Only club 1 was picked, so clubIds holds just "1".
        assertEquals("1", shadowOf(pick).getResultIntent().getStringExtra("clubIds"));
        // Feeding the picker's result back under the same intent lets the create screen keep the
        // friend and the club for the submit.
        shadowOf(create).receiveResult(asked, 18, shadowOf(pick).getResultIntent());
        tap(create, R.id.btn_submit_active);
        // With no start time yet, submit stops first on the missing start.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickDate(create, R.id.layout_tv_starttime, null);
        // With both times at the day the date screen offers, the screen answers with its tishi
        // string and does not submit.
        pickDate(create, R.id.layout_tv_endtime, null);
        assertEquals(create.getString(R.string.tishi), ShadowToast.getTextOfLatestToast());
        // Only the end moves; the start keeps the offered day.
        pickDate(create, R.id.layout_tv_endtime, "2099-01-06");
        type(create, R.id.et_active_name, "新年音乐会");
        type(create, R.id.et_active_content, "新年一起来听音乐会吧，免费入场");
        type(create, R.id.et_active_location, "大讲堂");
        tap(create, R.id.tv_pelplenum); // a counted limit: plus and minus on an emptied count, then 30
        Dialog people = ShadowDialog.getLatestDialog();
        people.findViewById(R.id.dialog_checkbox_down).performClick();
        TextView count = (TextView) people.findViewById(R.id.dialog_edittext_number);
        count.setText("");
        people.findViewById(R.id.dialog_imageview_plus).performClick();
        people.findViewById(R.id.dialog_imageview_minus).performClick();
        count.setText("30");
        people.findViewById(R.id.dialog_tv_sure).performClick();
        // The label shows the chosen count with two spaces before the unit.
        until(() -> "30  人".equals(text(create, R.id.tv_pelplenum)));
        tap(create, R.id.btn_submit_active);
        until(create::isFinishing);
        JSONObject a = server.store().first("acts", "title", "新年音乐会");
        assertEquals("1", a.get("orgId"));
        // begin_time is in Unix seconds and lies ahead of now.
        assertTrue(Long.parseLong(a.getString("begin_time")) > System.currentTimeMillis() / 1000);
        // end_time seconds times 1000 gives milliseconds for Date, formatted in the default time
        // zone back to the picked day.
        assertEquals("2099-01-06", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(a.getString("end_time")) * 1000)));
        JSONObject invited = server.store().first("oldmsgs", "act_id", a.get("id"));
        // The invitation goes to friend 2 as an oldmsgs record of type 4 tied to the new activity.
        assertEquals("2", invited.get("reader"));
        assertEquals("4", invited.get("type"));
        FoundActiveDetailActivity detail = start(FoundActiveDetailActivity.class, new Intent().putExtra("act_id", a.getString("id")));
        until(() -> "新年音乐会".equals(text(detail, R.id.title)));
    }

    /** Taps a date row, takes the date screen's day (null: the day it offers) and confirms the hour dialog. */
    private static void pickDate(Activity a, int rowId, String day) throws Exception {
        // Tapping the row starts ChooseDateActivity; opened returns that intent, which is also the
        // request the result answers.
        tap(a, rowId);
        Intent asked = opened(ChooseDateActivity.class), answer = new Intent().putExtra("date", day);
        // On null the date screen is really started and its own confirm (wc) supplies the result,
        // so its default day is used.
        if (day == null) {
            ChooseDateActivity dates = start(ChooseDateActivity.class, asked);
            tap(dates, R.id.wc);
            answer = shadowOf(dates).getResultIntent();
        }
        // After the result is delivered with RESULT_OK, the latest dialog is taken as the hour
        // dialog and confirmed with ok.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, answer);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    @Test
    public void clubsToInvite_moreComeOnTheNextPage_aPullLoadsTheFirstAgain_theTappedOneIsInvited() throws Exception {
        // Eleven new clubs, each followed by member 2, so the list needs more than one page of 10.
        for (int i = 0; i < 11; i++)
            server.store().add("clubfollows", rec("orgId", server.store().add("clubs", rec("orgName", "邀请社" + i, "owner", "2", "universityId", "1")).get("id"), "memberId", "2"));
        // all counts every follow of member 2 in the store, including those other tests added, and
        // is the full length after the second page.
        int all = server.store().find("clubfollows", map("memberId", "2")).size(); // with other tests' clubs: 11 to 13
        logInAs("13800000002");
        FragmentActivity h = host();
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InviteClubFragment()).commitNow();
        ListView l = (ListView) h.findViewById(R.id.lv_invite_club);
        until(() -> rows(h, R.id.lv_invite_club) == 10);
        // The last adapter position is the footer view; clicking it asks for the next page.
        l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick(); // the footer: more
        until(() -> rows(h, R.id.lv_invite_club) == all);
        // A drag from y 10 to y 400 is taken as a pull, which reloads only the first page of 10.
        l.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        l.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        until(() -> rows(h, R.id.lv_invite_club) == 10);
        // Position 1 is the first club past the header. It is chosen while only the first page is
        // loaded, and the choice must survive the next page load.
        l.performItemClick(l.getAdapter().getView(1, null, l), 1, 0); // the first club, chosen before the next page comes
        l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l).performClick();
        until(() -> rows(h, R.id.lv_invite_club) == all);
        h.findViewById(R.id.sure).performClick();
        // The invitation is looked up by the org_id of the club at position 1, which sure must
        // have sent.
        until(() -> server.store().first("oldmsgs", "org_id", ((MyClubs) l.getItemAtPosition(1)).id) != null);
    }

    @Test
    public void myRunningAndFinishedActivities_searchThem() throws Exception {
        act("周末骑行", "1");
        JSONObject over = act("春游", "1");
        // An end_time one hour (3600 s) before now puts 春游 among the finished activities, while
        // 周末骑行 stays running.
        over.put("end_time", String.valueOf(System.currentTimeMillis() / 1000 - 3600));
        logIn();
        MyActiveActivity my = start(MyActiveActivity.class, new Intent());
        // A one-cell array lets the lambda keep the list it finds.
        ListView[] l = new ListView[1];
        // The list sits among pages of the content view, so shownList looks for the visible one
        // again on each check.
        until(() -> (l[0] = shownList(my.findViewById(R.id.id_content_active))) != null && l[0].getAdapter() != null
                && row(l[0], R.id.txt_active_name, "周末骑行") > 0);
        // A finished activity is absent from the running list.
        assertEquals(-1, row(l[0], R.id.txt_active_name, "春游"));
        // This title bar button switches to the finished list.
        tap(my, R.id.fragment_home_titleBar_cuxiao);
        until(() -> (l[0] = shownList(my.findViewById(R.id.id_content_active))) != null && l[0].getAdapter() != null
                && row(l[0], R.id.txt_active_name, "春游") > 0);
        // Clicking the row opens the detail screen with the activity's id as act_id.
        l[0].performItemClick(null, row(l[0], R.id.txt_active_name, "春游"), 0);
        assertEquals(over.get("id"), opened(FoundActiveDetailActivity.class).getStringExtra("act_id"));

        tap(my, R.id.layout_search);
        SearchActiveActivity search = open(SearchActiveActivity.class);
        type(search, R.id.words_my_active_search, "骑行");
        ((TextView) search.findViewById(R.id.words_my_active_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search list has two positions with the match at 1, so another view takes position 0.
        until(() -> (l[0] = shownList(search.findViewById(R.id.listview_active_search))) != null && l[0].getAdapter() != null
                && l[0].getAdapter().getCount() == 2 && row(l[0], R.id.txt_active_name, "周末骑行") == 1);
    }

    /** The shown list in that view. */
    private static ListView shownList(View v) {
        // Depth first: a shown ListView is returned at once; otherwise children are searched in
        // order and the first hit wins. Null means nothing shown was found.
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = shownList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    @Test
    public void aClubsActivityNoticeKeepsItsOwnersIdAndName() throws Exception {
        JSONObject club = OldClubsTest.club("读书社", "2", "1");
        // The activity belongs to the new club and is owned by member 2, so its notice must carry
        // owner 2 and the name 阿猫 that act gives any owner other than "1".
        act("社团招新", "2").putAll(rec("orgId", club.get("id"), "is_has_voted", "0"));
        logIn();
        EventInformActivity notices = start(EventInformActivity.class, new Intent().putExtra("org_id", club.getString("id")));
        ListView l = (ListView) notices.findViewById(R.id.eventlistview);
        EventInform[] notice = new EventInform[1];
        until(() -> {
            // Each check walks every position, skips items that are not EventInform, and keeps the
            // one with the title.
            for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++)
                if (l.getItemAtPosition(i) instanceof EventInform && "社团招新".equals(((EventInform) l.getItemAtPosition(i)).title))
                    notice[0] = (EventInform) l.getItemAtPosition(i);
            return notice[0] != null;
        });
        assertEquals("2", notice[0].owner);
        assertEquals("阿猫", notice[0].ownername);
    }

    @Test
    public void aReportAnsweredAfterItsDialogClosedOrItsScreenStopped_isStillSent_andNothingCrashes() throws Exception {
        logIn();
        // The first report is sent and its dialog closed before the server answers, so the reply
        // arrives with the dialog gone.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        new MyDialogReport("60").show(c.get().getFragmentManager(), "report");
        c.get().getFragmentManager().executePendingTransactions();
        View report = c.get().getFragmentManager().findFragmentByTag("report").getView();
        ((TextView) report.findViewById(R.id.edit_report_content)).setText("广告活动");
        report.findViewById(R.id.txt_determine_report).performClick();
        report.findViewById(R.id.txt_quit_report).performClick(); // closed before the answer
        untilOldAnswered();
        assertEquals("60", server.store().first("reports", "report", "广告活动").get("act_id"));

        // The second dialog reuses the tag. Its report is sent, and the host is paused, saves
        // state and stops before the answer arrives.
        new MyDialogReport("61").show(c.get().getFragmentManager(), "report");
        c.get().getFragmentManager().executePendingTransactions();
        View again = c.get().getFragmentManager().findFragmentByTag("report").getView();
        ((TextView) again.findViewById(R.id.edit_report_content)).setText("重复活动");
        again.findViewById(R.id.txt_determine_report).performClick();
        c.pause().saveInstanceState(new Bundle()).stop(); // the user leaves for another app
        untilOldAnswered();
        assertEquals("61", server.store().first("reports", "report", "重复活动").get("act_id"));
        c.start().resume();
        // After the restart the dialog is no longer found by its tag.
        assertEquals(null, c.get().getFragmentManager().findFragmentByTag("report"));
    }
}
