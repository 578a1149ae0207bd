/*
 * Drives the app's club, activity and dynamic screens under Robolectric against the per-test
 * server store, checking both what the screens show and which records the server stores.
 * ClubsBase's @Before restarts the server and logs in member 1 before each test, so every
 * untilStored count starts from the seed records alone. A test starts or opens a screen, waits for
 * its text, taps or types, then waits for the expected records. The helpers club, follow,
 * clubActivity, chooseClub, dynamics and typedWithKeyboard chain these steps, and several tests
 * keep an earlier screen alive to act on it again later.
 */
package com.pelletia.maomeng.clubs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.ActiveItem;
import com.pelletia.maomeng.domain.bean.HotClub;
import com.pelletia.maomeng.domain.bean.Recommonds;
import com.pelletia.maomeng.domain.response.ActiveListRes;
import com.pelletia.maomeng.domain.response.HotClubRes;
import com.pelletia.maomeng.domain.response.RecommondUrlMallRes;
import com.pelletia.maomeng.domain.response.RecommondUrlRes;
import com.pelletia.maomeng.ui.adpter.FindAdapter;
import com.pelletia.maomeng.ui.view.activity.ActivitiesDebatePointActivity;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.ImageVerticalDetailActivity;
import com.pelletia.maomeng.ui.view.activity.NewsDetailActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity;
import com.pelletia.maomeng.ui.view.activity.active.ActivitiesVoteActivity;
import com.pelletia.maomeng.ui.view.activity.SelectIdentityActivity;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.ui.view.activity.active.DebateDetailActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewDebateActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewPhotoWallActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewVoteActivity;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallCommentActivity;
import com.pelletia.maomeng.ui.view.activity.active.SendArguActivity;
import com.pelletia.maomeng.ui.view.activity.club.ApplyClubLeaderActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubAnchorsActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubActivitesActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubChooseActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubLevelActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubLevelContributionMoreActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubMembersActivity;
import com.pelletia.maomeng.ui.view.activity.find.HotActivesActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.find.HotClubsActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamic;
import com.pelletia.maomeng.ui.view.activity.mine.FocusClubActivity;
import com.pelletia.maomeng.ui.view.activity.mine.HistoryActionActivity;
import com.pelletia.maomeng.ui.view.activity.mine.SelectAllClubActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.ActionCreatedFragment;
import com.pelletia.maomeng.ui.view.fragment.ActionFragment;
import com.pelletia.maomeng.ui.view.fragment.ActionQuizFragment;
import com.pelletia.maomeng.ui.weidgt.AnimAchartView;
import com.pelletia.maomeng.ui.weidgt.photopicker.PhotoPickerActivity;
import com.pelletia.maomeng.utils.PortraitPicker;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dynamics, clubs and club activities, each from the screen that opens it. */
public class ClubsTest extends ClubsBase {
    /** Hot clubs (declared, no starter) -> the club 吉他社. */
    static ClubDetailActivity club() throws Exception {
        // The hot clubs list is started with no extras, so the detail screen gets only what the
        // tapped row passes to it.
        HotClubsActivity hot = start(HotClubsActivity.class, null);
        // The list loads asynchronously; waiting for the name first keeps tap from throwing its
        // AssertionError on a text not yet shown.
        untilShown(hot, "吉他社");
        tap(hot.getWindow().getDecorView(), "吉他社");
        ClubDetailActivity a = open(ClubDetailActivity.class);
        // Waiting again lets the detail screen's own request fill the page before callers click
        // its rows.
        untilShown(a, "吉他社");
        return a;
    }

    /** Follows the club on its detail screen; waits until the screen counts the new member. */
    static void follow(ClubDetailActivity a) throws Exception {
        // This one view toggles following, as the next test shows by clicking it twice, so calling
        // follow on a club already followed would unfollow it.
        click(a, R.id.img_club_detail_focus);
        // The store must hold exactly one follow of club 1 by member 1; since the server is fresh
        // for each test, the seed holds none.
        untilStored(1, "clubfollows", "memberId", "1", "orgId", "1");
        // getText returns a CharSequence, hence contentEquals; "1" shows the screen reloaded its
        // count after the server stored the follow.
        until(() -> "1".contentEquals(((TextView) a.findViewById(R.id.txt_club_members)).getText()));
    }

    @Test
    public void clubDetailFollowThenUnfollow_followedClubsList_intro() throws Exception {
        ClubDetailActivity a = club();
        follow(a);
        // The followed-clubs screen is started while the detail screen a stays alive, so the next
        // click still acts on a.
        untilShown(start(FocusClubActivity.class, null), "吉他社"); // my followed clubs
        // A second click on the same toggle unfollows: the record count drops back to 0 and the
        // member counter to "0".
        click(a, R.id.img_club_detail_focus);
        untilStored(0, "clubfollows", "memberId", "1", "orgId", "1");
        until(() -> "0".contentEquals(((TextView) a.findViewById(R.id.txt_club_members)).getText()));
        click(a, R.id.img_club_detail_avatar); // the club's intro: its web page
        started(ShopWebActivity.class);
        // The web screen keeps its address in a static field, read here by reflection; it ends in
        // the followed club's id.
        assertEquals("http://www.company.example/club/1", ReflectionHelpers.getStaticField(ShopWebActivity.class, "shopUrl"));
    }

    @Test
    public void clubPickerNeedsOneClub() throws Exception {
        ClubChooseActivity c = start(ClubChooseActivity.class, null); // declared; its club tab host is not reached
        // Waiting for the end-of-list text makes sure the whole list has loaded before its names
        // are counted.
        untilShown(c, "没有更多了"); // the load-more after the one club
        // Counting with frequency makes a club listed twice, such as a page appended again, fail
        // the test.
        assertEquals(1, Collections.frequency(texts(c), "吉他社"));
        click(c, R.id.text_submit);
        // Submitting with no club chosen is refused with this toast and stores nothing.
        untilToast("请至少选择一个社团");
        // within climbs from the club's name to the row holding the follow button, so the press
        // hits that club's own button.
        press(within(c.getWindow().getDecorView(), "吉他社", R.id.img_guanzhu));
        untilStored(1, "clubfollows", "memberId", "1", "orgId", "1");
        // Submit is retried inside the wait, because the screen may not yet know of the follow
        // when first pressed; the loop ends once the screen finishes.
        until(() -> {
            click(c, R.id.text_submit);
            return c.isFinishing();
        });
    }

    @Test
    public void clubMembersAndApplyingToBeTeamHead() throws Exception {
        ClubDetailActivity a = club();
        follow(a);
        click(a, R.id.rlayout_member_num);
        ClubMembersActivity m = open(ClubMembersActivity.class);
        untilShown(m, "小萌");
        click(m, R.id.btn_apply_for_tuanzhang);
        ApplyClubLeaderActivity apply = open(ApplyClubLeaderActivity.class);
        // An empty form is refused before any upload is tried.
        click(apply, R.id.text_submit); // no name, no student card (its photo goes to Qiniu)
        untilToast("输入不能为空！！");
        type(apply, R.id.et_name, "王萌");
        type(apply, R.id.et_qq_number, "10001");
        type(apply, R.id.et_phone_number, "13800000001");
        type(apply, R.id.et_school, "北京大学");
        // photo drives the picker, the album and the cropper; the crop file is deleted right
        // after, so the upload finds nothing to read.
        photo(apply, R.id.iv_student_card); // a photo whose upload fails (its file is gone before the upload reads it)
        // assertTrue both proves the crop file existed and that it is now gone.
        assertTrue(ReflectionHelpers.<File>getField(PortraitPicker.getInstance(), "cropFile").delete());
        untilToast("上传失败");
        click(apply, R.id.text_submit);
        // The failed upload left no card, so the form is refused although every text field is
        // filled.
        untilToast("输入不能为空！！"); // no student card stored yet
        // The same steps again, with the crop file left in place, so this upload succeeds.
        photo(apply, R.id.iv_student_card);
        untilToast("上传成功");
        click(apply, R.id.text_submit);
        untilToast("请选择年级");
        // The grade picker's positive button accepts the entry the dialog preselects.
        click(apply, R.id.tv_grade);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        click(apply, R.id.text_submit);
        // With the grade set, the form goes through and one application row with the typed name is
        // stored.
        untilStored(1, "teamheadapplies", "orgId", "1", "memberId", "1", "realname", "王萌");
        // Index 0 is the successful upload, since the failed one never reached the uploads table.
        String key = store().table("uploads").get(0).getString("key");
        // The stored student picture is the upload host followed by the key the server gave that
        // upload.
        assertEquals("http://static.example/" + key, store().first("teamheadapplies", "orgId", "1").getString("studentpic"));
        untilShown(start(SelectAllClubActivity.class, null), "吉他社"); // the clubs I applied to (declared, no starter)
    }

    /** 阿猫 follows the club's anchor 小萌 from the club's anchors. */
    @Test
    public void clubAnchorsFollow() throws Exception {
        // Member 1 joins club 1; the anchor counts below are 1 only because she is counted as its
        // anchor.
        follow(club()); // 小萌, an anchor, joins
        FocusClubActivity mine = start(FocusClubActivity.class, null); // 我的社团: her club's card counts her too
        // within throws when the text is absent, so shows guards it inside the polled condition;
        // the same holds at the hot list below.
        until(() -> shows(mine, "吉他社") && "1".contentEquals(((TextView) within(mine.getWindow().getDecorView(), "吉他社", R.id.txt_zhubo)).getText()));
        // Switching to member 2 keeps the server, so member 1's follow of the club stays stored.
        logIn("2");
        HotClubsActivity hot = start(HotClubsActivity.class, null); // the club's card counts its anchor
        until(() -> shows(hot, "吉他社") && "1".contentEquals(((TextView) within(hot.getWindow().getDecorView(), "吉他社", R.id.txt_zhubo)).getText()));
        tap(hot.getWindow().getDecorView(), "吉他社");
        ClubDetailActivity a = open(ClubDetailActivity.class);
        untilShown(a, "吉他社");
        click(a, R.id.rlayout_club_zhubo);
        ClubAnchorsActivity l = open(ClubAnchorsActivity.class);
        untilShown(l, "小萌");
        // The follow button is the one in member 1's row of the anchors list.
        press(within(l.getWindow().getDecorView(), "小萌", R.id.img_guanzhu));
        // The new follow goes from member 2 to member 1, not to the club.
        untilStored(1, "follows", "memberId", "2", "friendId", "1");
    }

    @Test
    public void clubLevelDonateAndContributionRank() throws Exception {
        ClubDetailActivity a = club();
        follow(a);
        click(a, R.id.rlayout_club_level);
        ClubLevelActivity l = open(ClubLevelActivity.class);
        // The level screen must load the club's level before the contribute row is used.
        untilShown(l, "LV1");
        click(l, R.id.rel_level_contribute);
        // One contribution adds a fixed 10 experience, as the shown text states, and one
        // experience record.
        untilShown(l, "你贡献了10社团经验");
        untilStored(1, "clubexp", "memberId", "1", "orgId", "1");
        // The ranking screen lists member 1 because she is the only contributor.
        click(l, R.id.rel_contribute_more);
        untilShown(open(ClubLevelContributionMoreActivity.class), "小萌");
    }

    /** The club's activities (club detail -> activities), the item titled title tapped. */
    static ClubActivitesActivity clubActivity(ClubDetailActivity a, String title) throws Exception {
        // The list is returned so callers can come back to it after the opened item's screen is
        // done.
        click(a, R.id.rlayout_club_activity);
        ClubActivitesActivity list = open(ClubActivitesActivity.class);
        untilShown(list, title);
        tap(list.getWindow().getDecorView(), title);
        return list;
    }

    /**
     * The club chart (club detail -> activities) of 合唱团, one of 复旦大学's two clubs: for votes, debates and photo walls,
     * bars of the activities sent in the last 7 days, then in the last month, the club's beside its school's.
     */
    @Test
    public void clubChartCountsLastWeekAndMonth() throws Exception {
        // Two more clubs are added, ids 80 and 81, both at university 3, so the school bars have a
        // second club to add.
        for (String s : new String[]{"80 合唱团", "81 话剧社"}) {
            String[] c = s.split(" ");
            // Cloning keeps club 1's seed record unchanged; putAll overrides only the ids, names
            // and university, keeping its other fields.
            JSONObject club = (JSONObject) store().first("clubs", "id", "1").clone();
            club.putAll(map("id", c[0], "orgId", c[0], "referenceId", c[0], "orgName", c[1], "universityId", "3", "universityName", "复旦大学"));
            store().add("clubs", club);
        }
        // One day in milliseconds; each send time is now minus the days given.
        long day = 86_400_000L, now = System.currentTimeMillis();
        // Each entry is club id, type, days ago. Week: club 80 has V2 and P3, so votes 1, debates
        // 0, walls 1; its school adds 81 V1, giving votes 2 and walls 1. Month adds 80 V10, A20
        // and 81 P25: club 2, 1, 1; school 3, 1, 2. V40 falls outside both, and club 1's debate
        // appears in neither expected list.
        for (String a : new String[]{"80 V 2", "80 V 10", "80 A 20", "80 P 3", "80 V 40", "81 V 1", "81 P 25", "1 A 1"}) { // club, type, days ago
            String[] f = a.split(" ");
            // A debate entry is cloned from seed record 21, any other type from record 20, so each
            // keeps a valid shape for its type.
            JSONObject active = (JSONObject) store().first("actives", "id", f[1].equals("A") ? "21" : "20").clone();
            // The title is the entry string itself, which keeps every new record's title distinct.
            active.putAll(map("id", store().newId(), "orgId", f[0], "orgName", store().first("clubs", "id", f[0]).get("orgName"), "type", f[1],
                    "activeTitle", a, "sendTime", String.valueOf(now - Long.parseLong(f[2]) * day)));
            // The activity id mirrors the fresh record id, as in the seed records.
            active.put("activeId", active.get("id"));
            store().add("actives", active);
        }
        HotClubsActivity hot = start(HotClubsActivity.class, null);
        untilShown(hot, "合唱团");
        tap(hot.getWindow().getDecorView(), "合唱团");
        ClubDetailActivity d = open(ClubDetailActivity.class);
        untilShown(d, "合唱团");
        click(d, R.id.rlayout_club_activity);
        ClubActivitesActivity list = open(ClubActivitesActivity.class);
        // Bars come in pairs, club then school, for votes, debates and walls: the week values
        // traced above.
        until(() -> drawn(list).equals(Arrays.asList(1, 2, 0, 0, 1, 1)));
        // The week is asked for again, and untilAnswered waits for that reply before the month tab
        // is tapped, so the month bars checked next follow it.
        ApiClient.getInstance(list).getClubActiveDetail(list, ClubActivitesActivity.class, "80", true); // the week asked again, as on a quick pause and resume
        untilAnswered();
        tap(list.getWindow().getDecorView(), "最近1个月");
        // The month values traced above.
        until(() -> drawn(list).equals(Arrays.asList(2, 3, 1, 1, 1, 2)));
    }

    /** The first six bars the chart draws: for each type the club's, then its school's. */
    static List<Integer> drawn(ClubActivitesActivity a) {
        // The chart field is null until the screen has built its view; an empty list then never
        // matches, so until keeps waiting.
        AnimAchartView chart = ReflectionHelpers.getField(a, "anim_achart_view");
        List<Integer> bars = chart == null ? new ArrayList<>() : ReflectionHelpers.getField(chart, "heightList");
        // The first six heights are copied, so the comparison holds a snapshot rather than a view
        // of the chart's live list.
        return new ArrayList<>(bars.subList(0, Math.min(6, bars.size())));
    }

    @Test
    public void hotActivitiesVoteCommentAndHistory() throws Exception {
        HotActivesActivity hot = start(HotActivesActivity.class, null); // hot activities (declared, no starter)
        untilShown(hot, "今晚谁能夺冠");
        // The vote is opened by its own title once the list shows the other seeded item's title.
        tap(hot.getWindow().getDecorView(), "最喜欢的校园歌手");
        ActivitiesVoteActivity v = open(ActivitiesVoteActivity.class);
        untilShown(v, "阿猫");
        // Tapping the option's name chooses it; confirm then sends the choice.
        tap(v.getWindow().getDecorView(), "阿猫");
        press(v.findViewById(R.id.btn_vote_confirm));
        untilShown(v, "你已经投票，你选择了阿猫");
        // selectId 2 is the option chosen in seeded vote 20.
        untilStored(1, "activevotes", "memberId", "1", "activeId", "20", "selectId", "2");
        // The comment box is filled with the keyboard shown as open, then closed again.
        typedWithKeyboard(v, R.id.edit_vote_text, "支持阿猫");
        click(v, R.id.button_comment_send);
        untilShown(v, "支持阿猫");
        // The history screen lists the vote, since member 1 has now voted in it.
        untilShown(start(HistoryActionActivity.class, null), "最喜欢的校园歌手"); // my activities: attended
    }

    @Test
    public void findSectionsTakeTheirData() throws Exception {
        // A bare host screen gives the adapter a context and a place to show its rows.
        FragmentActivity host = host();
        FindAdapter find = new FindAdapter(host);
        HotClubRes clubs = new HotClubRes();
        clubs.setData(JSON.parseArray(JSON.toJSONString(store().table("clubs")), HotClub.class));
        find.notifyTopAdData(new RecommondUrlRes());
        find.notifyHotClubsData(clubs);
        // Four rows after two notifications: each section has its one row, which now holds the
        // data given.
        assertEquals(4, find.getCount()); // each section's one row, now holding its data
        ActiveListRes actives = new ActiveListRes();
        actives.setData(JSON.parseArray(JSON.toJSONString(store().table("actives")), ActiveItem.class));
        RecommondUrlMallRes mall = new RecommondUrlMallRes();
        // The mall's entries are wrapped in one object under "recommonds", as the server answers,
        // so the parse yields one Recommonds holding every recommends record.
        mall.setData(JSON.parseArray(JSON.toJSONString(Collections.singletonList(map("recommonds", store().table("recommends")))), Recommonds.class)); // as the server answers
        find.notifyHotActivesData(actives);
        find.notifyBottomAdData(mall);
        // The adapter is put into a real list so its rows are bound and their texts shown.
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(find);
        host.setContentView(list);
        untilShown(host, "吉他社");
        untilShown(host, "最喜欢的校园歌手");
        untilShown(host, "商城"); // the mall section, bound with its entries
        RecyclerView entries = (RecyclerView) host.findViewById(R.id.recycleview_mall);
        // The mall's inner list shows one entry for each recommends record.
        until(() -> entries.getChildCount() == store().table("recommends").size());
    }

    @Test
    public void quizActivityAnswer() throws Exception {
        clubActivity(club(), "今晚谁能夺冠");
        ActivitiesQuizActivity q = open(ActivitiesQuizActivity.class);
        untilShown(q, "竞猜奖励:猜中得20g猫粮");
        // A guess other than the answer is enough to store a vote.
        tap(q.getWindow().getDecorView(), "阿猫"); // a guess (the answer is 小萌)
        press(q.findViewById(R.id.btn_quiz_confirm));
        // The guess is stored like a vote: activity 22, option 2.
        untilStored(1, "activevotes", "memberId", "1", "activeId", "22", "selectId", "2");
        untilShown(q, "你已经投票，你选择了阿猫");
        typedWithKeyboard(q, R.id.edit_quiz_text, "小萌加油");
        click(q, R.id.button_comment_send);
        // The quiz comment is stored with member 1 as its author.
        untilStored(1, "comments", "memberId", "1", "content", "小萌加油");
        HistoryActionActivity h = start(HistoryActionActivity.class, null); // my activities: quizzes
        // The quiz tab of the history screen is chosen by its label.
        tap(h.getWindow().getDecorView(), "竞猜");
        untilShown(h, "今晚谁能夺冠");
        // Only the quiz tab's fragment is searched, so a row with the same title in another tab is
        // never pressed.
        for (Fragment f : h.getSupportFragmentManager().getFragments())
            if (f instanceof ActionQuizFragment) { // the quiz (it has no picture) liked from its row in the quiz tab
                // The wait is scoped to this fragment's view before within looks for the row.
                until(() -> texts(f.getView()).contains("今晚谁能夺冠"));
                press(within(f.getView(), "今晚谁能夺冠", R.id.ll_zan));
            }
        // The like on the quiz is stored against its id 22.
        untilStored(1, "praises", "memberId", "1", "dynamicId", "22");
    }

    @Test
    public void debatePickSideAndPostArgument() throws Exception {
        ClubDetailActivity a = club();
        follow(a);
        ClubActivitesActivity list = clubActivity(a, "大学生该不该兼职");
        DebateDetailActivity d = open(DebateDetailActivity.class);
        untilShown(d, "应该");
        // Choosing the affirmative side counts one vote for it and opens the argument screen.
        click(d, R.id.txt_debate_detail_square_content);
        untilShown(d, "正:1");
        SendArguActivity s = open(SendArguActivity.class);
        // The saved Bundle is what a recreated screen receives after its process ends.
        Bundle saved = new Bundle(); // the app goes to the background, its process ends, the screen comes back from its saved state
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(s, saved);
        // leave ends the first screen before its recreated copy is built.
        leave(s);
        // Clearing the screen's static fields makes the recreated screen depend on its saved state
        // alone.
        for (String f : new String[]{"mArguId", "mSelectType", "mAttendList"}) ReflectionHelpers.setStaticField(SendArguActivity.class, f, null);
        // The new screen is built from the same intent and restored from the bundle.
        s = Robolectric.buildActivity(SendArguActivity.class, s.getIntent()).setup(saved).get();
        // The side chosen earlier is shown again, so it came back from the saved state.
        untilShown(s, "你选择正方观点");
        click(s, R.id.btn_send_argu_submit);
        // An empty argument is refused first, then a missing identity.
        untilToast("请输入你的论据");
        ((TextView) s.findViewById(R.id.edt_send_argu_content)).setText("能积累经验");
        click(s, R.id.btn_send_argu_submit);
        untilToast("请选择当前身份");
        // The picker's positive button accepts the first club listed.
        click(s, R.id.rlayout_send_argu_identity); // the club picker, 吉他社 first
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        click(s, R.id.btn_send_argu_submit);
        // One argument is stored for debate 21.
        untilStored(1, "argudescs", "activeId", "21");
        // The list kept from clubActivity opens the debate again, so its detail reloads and shows
        // the new argument.
        tap(list.getWindow().getDecorView(), "大学生该不该兼职"); // the debate opened again from the list
        d = open(DebateDetailActivity.class);
        untilShown(d, "能积累经验");
        // The "more" row opens the full list of points, which holds the new argument too.
        click(d, R.id.txt_debate_detail_square_more);
        untilShown(open(ActivitiesDebatePointActivity.class), "能积累经验");
    }

    /** A new debate (the club tab's "发起辩论"; ClubFragment is hosted nowhere), posted as the club chosen; then among those I started, open. */
    @Test
    public void newDebateChoosingClubIdentity() throws Exception {
        follow(club());
        NewDebateActivity n = start(NewDebateActivity.class, null);
        type(n, R.id.edt_new_debate_title, "兼职");
        click(n, R.id.txt_new_debate_publish);
        // "兼职" is two characters, under the three required; the title typed next has five.
        untilToast("辩论标题不能少于三个字");
        type(n, R.id.edt_new_debate_title, "该不该兼职");
        type(n, R.id.edt_new_debate_square, "应该");
        type(n, R.id.edt_new_debate_opposition, "不应该");
        click(n, R.id.txt_new_debate_publish);
        // A valid title and both sides still need a club identity.
        untilToast("请选择当前身份");
        chooseClub(n, R.id.rlayout_new_debate_identity);
        click(n, R.id.txt_new_debate_publish);
        // The new debate is stored as club 1's, with the affirmative text as entered.
        untilStored(1, "actives", "type", "A", "activeTitle", "该不该兼职", "orgId", "1", "yesDesc", "应该");
        // The screen finishes once publishing succeeds.
        until(n::isFinishing);
        // A photo wall sent by member 1 is put straight into the store, so it appears among the
        // activities she started.
        store().add("actives", JSONObject.parseObject("{\"id\":\"70\",\"activeId\":\"70\",\"type\":\"P\",\"orgId\":\"1\",\"orgName\":\"吉他社\","
                + "\"activeTitle\":\"毕业照墙\",\"sendTime\":\"1764561600000\",\"senderId\":\"1\",\"senderName\":\"小萌\"}")); // a photo wall of mine, no cover
        HistoryActionActivity h = start(HistoryActionActivity.class, null); // my activities: created
        tap(h.getWindow().getDecorView(), "我发起的");
        untilShown(h, "该不该兼职");
        // Only the created tab's fragment is searched for the wall's row.
        for (Fragment f : h.getSupportFragmentManager().getFragments())
            if (f instanceof ActionCreatedFragment) { // the wall liked from its row
                until(() -> texts(f.getView()).contains("毕业照墙"));
                press(within(f.getView(), "毕业照墙", R.id.ll_zan));
            }
        // The like on the wall is stored against its id 70.
        untilStored(1, "praises", "memberId", "1", "dynamicId", "70");
        tap(h.getWindow().getDecorView(), "该不该兼职");
        // The new debate opens showing a countdown, so it is still running.
        untilShown(open(DebateDetailActivity.class), "倒计时:"); // open until the end time it was given
    }

    /** The identity row opens the club picker; 吉他社 is chosen and handed back. */
    static void chooseClub(Activity n, int row) throws Exception {
        // The identity row opens the club picker for a result.
        click(n, row);
        SelectIdentityActivity s = open(SelectIdentityActivity.class);
        untilShown(s, "吉他社");
        tap(s.getWindow().getDecorView(), "吉他社");
        // result asserts the picker finished and hands its result to n.
        result(s, n);
    }

    /** A new vote (the club tab's "发起投票"): not sent while no club identity is chosen, then posted as the club chosen. */
    @Test
    public void newVoteChoosingClubIdentity() throws Exception {
        follow(club());
        NewVoteActivity n = start(NewVoteActivity.class, null);
        type(n, R.id.edt_new_vote_title, "周末去哪");
        type(n, R.id.edt_new_vote_content, "选一个");
        // Rows 1 and 2 of the options list have their texts set directly.
        ListView options = (ListView) n.findViewById(R.id.swipeMenuListView);
        ((TextView) options.getChildAt(1).findViewById(R.id.tv_vote_content)).setText("爬山");
        ((TextView) options.getChildAt(2).findViewById(R.id.tv_vote_content)).setText("看电影");
        click(n, R.id.txt_new_vote_publish);
        // Without a club identity the vote is refused.
        untilToast("请选择当前身份");
        // Nothing was stored for the refused vote.
        assertEquals(0, store().find("actives", map("activeTitle", "周末去哪")).size());
        chooseClub(n, R.id.rlayout_new_vote_identity);
        click(n, R.id.txt_new_vote_publish);
        // The options are stored joined by '|' in a single field.
        untilStored(1, "actives", "type", "V", "activeTitle", "周末去哪", "orgId", "1", "activeselectors", "爬山|看电影");
    }

    /** A new photo wall (the club tab's "发起照片墙"; ClubFragment is hosted nowhere): a photo taken, the club chosen, uploaded, sent. */
    @Test
    public void newPhotoWallUploadsPhotos() throws Exception {
        follow(club());
        NewPhotoWallActivity n = start(NewPhotoWallActivity.class, null);
        type(n, R.id.edt_new_photo_wall_title, "社团合影");
        click(n, R.id.txt_new_photo_wall_publish);
        // A wall without photos is refused.
        untilToast("请添加图片");
        click(n, R.id.rlayout_new_photo_wall_photos);
        PhotoPickerActivity picker = open(PhotoPickerActivity.class);
        GridView grid = (GridView) picker.findViewById(R.id.grid_photos);
        // The picker's first tile starts the camera.
        grid.performItemClick(grid.getChildAt(0), 0, 0); // the camera tile
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picture is written where the camera intent says, since the picker reads that file
        // rather than the result's data.
        picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The camera's result carries no data, only RESULT_OK.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        // The picker has finished; its pick is handed to the new wall screen.
        result(picker, n);
        // The wall screen counts the one photo chosen.
        untilShown(n, "已选1张");
        click(n, R.id.rlayout_new_photo_wall_identity);
        SelectIdentityActivity s = open(SelectIdentityActivity.class);
        untilShown(s, "吉他社");
        tap(s.getWindow().getDecorView(), "吉他社");
        result(s, n);
        click(n, R.id.txt_new_photo_wall_publish);
        // The wall is stored as club 1's.
        untilStored(1, "actives", "type", "P", "activeTitle", "社团合影", "orgId", "1");
        String key = store().table("uploads").get(0).getString("key");
        // The wall's picture address is the upload host plus the key of its one upload.
        assertEquals(UserHelper.QINIUHOST + key, store().first("actives", "activeTitle", "社团合影").getString("activePicUrl"));
    }

    /** The activity square (ActionFragment; its host ClubFragment is hosted nowhere, so a bare screen does): an item opens. */
    @Test
    public void activitySquareOpensADebate() throws Exception {
        FragmentActivity h = host();
        // commitNow attaches the fragment at once, with no further looper step needed.
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActionFragment()).commitNow();
        untilShown(h, "最喜欢的校园歌手");
        untilShown(h, "大学生该不该兼职");
        tap(h.getWindow().getDecorView(), "大学生该不该兼职");
        // The square's item opens the debate's detail.
        untilShown(open(DebateDetailActivity.class), "应该");
    }

    @Test
    public void photoWallBrowseDetailAndComment() throws Exception {
        // Wall 70 is sent by member 2, with time still remaining.
        store().add("actives", JSONObject.parseObject("{\"id\":\"70\",\"activeId\":\"70\",\"type\":\"P\",\"orgId\":\"1\",\"orgName\":\"吉他社\","
                + "\"activeTitle\":\"毕业照墙\",\"sendTime\":\"1764561600000\",\"senderId\":\"2\",\"senderName\":\"阿猫\",\"remainTime\":259200000}"));
        // Two photos, 71 and 72, belong to wall 70.
        for (String id : new String[]{"71", "72"})
            store().add("photos", JSONObject.parseObject("{\"id\":\"" + id + "\",\"photoId\":\"" + id + "\",\"activeId\":\"70\",\"photoTitle\":\"合影" + id
                    + "\",\"coverRatio\":\"1\",\"memberId\":\"2\",\"memberName\":\"阿猫\",\"orgName\":\"吉他社\",\"photos\":[\"{server}/files/p/" + id + ".png\"]}"));
        ClubActivitesActivity list = clubActivity(club(), "毕业照墙");
        PhotoWallActivity w = open(PhotoWallActivity.class);
        untilShown(w, "合影72");
        // The card holding the photo's title is pressed to open its detail.
        press(within(w.getWindow().getDecorView(), "合影72", R.id.cv_item));
        ImageVerticalDetailActivity v = open(ImageVerticalDetailActivity.class);
        // The report tap is ignored, so nothing follows from it.
        click(v, R.id.txt_report); // no report dialog here: the tap is ignored
        click(v, R.id.rlayout_comment);
        PhotoWallCommentActivity c = open(PhotoWallCommentActivity.class);
        typedWithKeyboard(c, R.id.edit_photowall_comment, "真好看");
        click(c, R.id.button_comment_send);
        untilStored(1, "comments", "memberId", "1", "content", "真好看");
        untilShown(c, "真好看");
        // The club's list, kept alive since clubActivity, is used to like the wall.
        press(within(list.getWindow().getDecorView(), "毕业照墙", R.id.ll_zan)); // the wall (it has no cover) liked from the club's list
        untilStored(1, "praises", "memberId", "1", "dynamicId", "70");
    }

    /** Two dynamics by 阿猫 (member 2), then the home screen's dynamics tab. */
    static HomeActivity dynamics() throws Exception {
        // Two dynamics of member 2 are added before the home screen loads, so both are in its
        // first answer.
        for (String id : new String[]{"50", "51"})
            store().add("dynamics", JSONObject.parseObject("{\"id\":\"" + id + "\",\"scope\":\"in\",\"type\":\"mood\",\"content\":\"阿猫动态" + id
                    + "\",\"images\":[],\"commentCount\":0,\"praiseCount\":0,\"createTime\":1765700000000,\"memberId\":\"2\",\"memberName\":\"阿猫\",\"status\":\"Y\"}"));
        HomeActivity home = start(HomeActivity.class, null);
        // The dynamics tab is a radio button on the home screen.
        click(home, R.id.radio_dynamic);
        // The wait is for 51, though dynamics leaves both 50 and 51 in the store.
        untilShown(home, "阿猫动态51");
        return home;
    }

    @Test
    public void dynamicsFeedPraiseThenDetailComment() throws Exception {
        HomeActivity home = dynamics();
        // Liking dynamic 50 from its row in the feed.
        press(within(home.getWindow().getDecorView(), "阿猫动态50", R.id.ll_zan));
        untilStored(1, "praises", "memberId", "1", "dynamicId", "50");
        tap(home.getWindow().getDecorView(), "阿猫动态50");
        NewsDetailActivity d = open(NewsDetailActivity.class);
        untilShown(d, "阿猫动态50");
        typedWithKeyboard(d, R.id.et_comment, "写得好");
        click(d, R.id.button_comment_send);
        // The comment refers to dynamic 50.
        untilStored(1, "comments", "memberId", "1", "referenceId", "50");
        untilShown(d, "写得好");
    }

    @Test
    public void publishDynamic_textOnly_thenWithPhoto() throws Exception {
        ApplyNewDynamic t = start(ApplyNewDynamic.class, null);
        ((TextView) t.findViewById(R.id.edit_info)).setText("今天天气好");
        // A dynamic with text only is stored as a mood by member 1.
        click(t, R.id.txt_send);
        untilStored(1, "dynamics", "memberId", "1", "content", "今天天气好", "type", "mood");

        HomeActivity home = dynamics();
        // The post button opens a dialog whose button starts the photo picker.
        click(home, R.id.img_fabu);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo));
        PhotoPickerActivity picker = open(PhotoPickerActivity.class);
        GridView grid = (GridView) picker.findViewById(R.id.grid_photos);
        // The picker's first tile starts the camera.
        grid.performItemClick(grid.getChildAt(0), 0, 0); // the camera tile
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picture is written where the camera asks, as in the wall test.
        picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        // After the camera's result, the post screen is the next screen opened.
        ApplyNewDynamic post = open(ApplyNewDynamic.class);
        ((TextView) post.findViewById(R.id.edit_info)).setText("一张照片");
        click(post, R.id.txt_send);
        untilStored(1, "dynamics", "memberId", "1", "content", "一张照片");
        // The first upload is this photo, since the text-only dynamic above uploaded nothing.
        String key = store().table("uploads").get(0).getString("key"); // the photo, kept by the server under the key it gave
        // The stored image is the upload host plus that key.
        assertEquals(UserHelper.QINIUHOST + key, store().first("dynamics", "content", "一张照片").getString("image"));
    }

    /**
     * Text typed with the soft keyboard open, then the keyboard closed: the screens take it as open while their root
     * view is over 200 px short of the window, as closed while it is not.
     */
    static void typedWithKeyboard(Activity a, int box, String text) {
        // The root's height rule and the window's height are kept so both can be put back
        // afterwards.
        View root = a.findViewById(R.id.rootView);
        int height = root.getLayoutParams().height, window = root.getRootView().getHeight();
        // Example: a window of 1000 px gives a root of 400, 600 short, over the 200 px limit, so
        // the keyboard counts as open.
        heightOf(root, window - 600);
        ((TextView) a.findViewById(box)).setText(text);
        // Back to the full window height, so the keyboard counts as closed.
        heightOf(root, window);
        // The screen's own height rule is restored so later layouts match the untouched screen.
        heightOf(root, height); // the screen's own layout again
    }

    /**
     * Sets the height rule, asks for layout and runs the looper, so the screen's layout listeners
     * see the new height before the caller goes on.
     */
    static void heightOf(View v, int height) {
        v.getLayoutParams().height = height;
        v.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
