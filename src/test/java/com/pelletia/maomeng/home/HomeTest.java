/*
 * Drives the home screen and its live-tab fragments under Robolectric. Each test seeds or edits
 * records in the shared `store()` that the app's requests read and write, then checks what the
 * screens show, which activities start and what got stored. Because `store()` is shared, any test
 * that adds, renames or takes an anchor off air undoes that in `finally`, so the next test sees
 * the seeded rooms again (小萌 and 小鹿, whose room is "102"). The static helpers support the fragment
 * tests: `shown` hosts a bare fragment, `scrollAll` and `listsBothRooms` collect text while
 * scrolling every list, and `signedInNoMore` clears member 1's check-ins.
 */
package com.pelletia.maomeng.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.evlavio.base.modularity.banner.BannerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.app.UpdateService;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.ShowInterestMoreActivity;
import com.pelletia.maomeng.ui.view.activity.find.AnchorFoundRankActivity;
import com.pelletia.maomeng.ui.view.activity.find.RankingListActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.SearchAnchorActivity;
import com.pelletia.maomeng.ui.view.fragment.DynamicFragment;
import com.pelletia.maomeng.ui.view.fragment.MineFragment;
import com.pelletia.maomeng.ui.view.fragment.MsgFragment;
import com.pelletia.maomeng.ui.view.fragment.show.LiveShowFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowAllFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowFragmentNew;
import com.pelletia.maomeng.ui.view.fragment.show.ShowInterestingFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowNearByFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowNewStarFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowRecommendFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowSubscriptionFragment;
import com.pelletia.maomeng.ui.weidgt.HightLightView;
import com.pelletia.maomeng.utils.DownloadFileHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: its tabs, the update and check-in popups, the live lists (and the older variants), search, the ranks. */
public class HomeTest extends HomeBase {
    @Test
    public void eachTabOpens_firstRunTipShows() throws Exception {
        // Launched with no intent, as from the launcher; the first-run tip text must appear before
        // any tab is clicked.
        HomeActivity home = start(HomeActivity.class, null);
        assertTrue(until(() -> texts(home).contains("好友消息都在这里哦")));
        untilAnswered(); // the live tab's lists: back on it, its new lists' requests would be dropped as the same ones
        // `radios` and `tabs` are parallel arrays: clicking `radios[i]` must put an instance of
        // `tabs[i]` into `fl_content`. The live tab comes last, so the loop ends back on it.
        int[] radios = {R.id.radio_dynamic, R.id.radio_news, R.id.radio_mime, R.id.radio_show};
        Class<?>[] tabs = {DynamicFragment.class, MsgFragment.class, MineFragment.class, LiveShowFragment.class};
        for (int i = 0; i < radios.length; i++) {
            ((RadioButton) home.findViewById(radios[i])).performClick();
            Class<?> tab = tabs[i];
            // The class name is the failure message, so a failing run names the tab that never
            // appeared. The fragment is waited for rather than read once right after the click.
            assertTrue(tab.getSimpleName(), until(() -> tab.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fl_content))));
        }
        assertTrue(until(() -> texts(home).contains("小萌"))); // back on the live tab, its room list again
    }

    @Test
    public void newerVersionOnServer_updateDialogStartsDownload() throws Exception {
        // A version record above the app's own makes the launch offer an update; the dialog title
        // shows `appVersion` after "V".
        JSONObject v = new JSONObject();
        v.put("appVersion", "9.9.0");
        v.put("isFource", "N");
        v.put("updateDesc", "修复了已知问题");
        v.put("downloadUrl", server.baseUrl() + "/files/maomeng-9.9.0.png"); // the stand-in serves pictures only
        // Added before `start` so the launch's version check finds it, and removed in `finally` so
        // other tests launch without it.
        store().add("versions", v);
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage
            start(HomeActivity.class, null);
            // The dialog is waited for because it appears only after the version request is
            // answered.
            assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog));
            MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("版本升级 V9.9.0", d.getTitleView().getText().toString());
            assertEquals("修复了已知问题", d.getContentView().getText().toString());
            // The positive button asks for `UpdateService`. Robolectric records that start instead
            // of running it, so the intent is taken from the application's shadow and the service
            // is built and started by hand.
            d.getActionButton(DialogAction.POSITIVE).performClick();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
            // `startCommand(0, 1)`: no flags, start id 1.
            Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
            untilToast("下载失败\n请注意存储空间权限是否打开\n3秒之后退出App..."); // the download's end: a picture is no signed package
            assertTrue(DownloadFileHelper.downloadFile.length() > 8); // the service downloaded from the version's URL
        } finally {
            store().remove("versions", v);
        }
    }

    @Test
    public void checkInPopup_signingInRecordsTheDay() throws Exception {
        // The whole test sits in `try` so `signedInNoMore` runs even when an assertion fails, and
        // the next test finds member 1 not checked in.
        try {
            start(HomeActivity.class, null);
            PopupWindow[] pop = new PopupWindow[1];
            // `pop` is a one-element array so the lambda can store the window it finds; a lambda
            // may only capture effectively final locals.
            assertTrue(until(() -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null));
            List<String> shown = texts(pop[0].getContentView());
            assertTrue(shown.toString(), shown.contains("10g猫粮") && shown.contains("7条小鱼"));
            // No check-in exists before the tap, so the store check two lines down can't pass on
            // leftover data.
            assertTrue(store().find("checkins", map("memberId", "1")).isEmpty());
            pop[0].getContentView().findViewById(R.id.txt_signin).performClick();
            assertTrue(until(() -> !store().find("checkins", map("memberId", "1")).isEmpty()));
            // After signing in, the first day's icon shows while the second stays hidden: exactly
            // one day recorded.
            assertTrue(until(() -> pop[0].getContentView().findViewById(R.id.icon_first).isShown()));
            assertFalse(pop[0].getContentView().findViewById(R.id.icon_second).isShown());
        } finally {
            signedInNoMore();
        }
    }

    @Test
    public void jingXuanListsTheLiveRooms_tapOpensTheRoom() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        // Waits for both the all-rooms fragment inside the live tab and the first room's anchor
        // name.
        assertTrue(until(() -> fragment(home, ShowAllFragment.class) != null && texts(home).contains("小萌")));
        View list = fragment(home, ShowAllFragment.class).getView();
        assertTrue(until(() -> list.findViewById(R.id.feed_banner) != null)); // the recommends' banner heads the list
        ((BannerView) list.findViewById(R.id.feed_banner)).getViewPager().getChildAt(0).performClick();
        // The banner's first page opens `ShopWebActivity`. The URL it got is read from that
        // activity's static `shopUrl`, and either activity page 1 or 2 is accepted.
        started(ShopWebActivity.class);
        String url = ReflectionHelpers.getStaticField(ShopWebActivity.class, "shopUrl");
        assertTrue(url, url.matches("http://www.company.example/activity/[12].html"));
        RecyclerView rooms = ((TurRecyclerView) list.findViewById(R.id.recycler_view)).getRecyclerView();
        // Scrolling to the last item brings the lower rows into view, where 小鹿's room is found.
        rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
        assertTrue(until(() -> texts(list).contains("小鹿")));
        fragment(home, ShowAllFragment.class).setChooseType("3"); // 小鹿's school
        // Requiring 小萌 to be gone as well proves the list was reloaded with the filter, not just
        // kept.
        assertTrue(until(() -> texts(list).contains("小鹿") && !texts(list).contains("小萌")));
        tap(list, "小鹿");
        started(LiveAudienceViewActivityNew.class);
        // `roomId` is static on the audience screen; "102" is 小鹿's room in the seeded rooms.
        assertEquals("102", LiveAudienceViewActivityNew.roomId);
    }

    @Test
    public void searchAnchorsByName_emptyAsked() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        // Waits for the live tab, which holds the search icon; the result is not asserted.
        until(() -> fragment(home, LiveShowFragment.class) != null);
        home.findViewById(R.id.img_search).performClick();
        SearchAnchorActivity search = open(SearchAnchorActivity.class);
        EditText box = (EditText) search.findViewById(R.id.edt_search);
        // The search key with an empty box is refused with a toast at once, with no waiting.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入猫咪号/主播名称", ShadowToast.getTextOfLatestToast());
        box.setText("小鹿");
        search.findViewById(R.id.tv_search).performClick();
        // Only the anchor typed is listed; 小萌 must not appear.
        assertTrue(until(() -> texts(search).contains("小鹿")));
        assertFalse(texts(search).contains("小萌"));
    }

    /** A name with a plus sign is asked for as typed: the query's values are URL-encoded. */
    @Test
    public void searchAnchorsByName_plusSignKept() throws Exception {
        // Renames seeded room 3's anchor in place. This is the shared record, so `finally` puts
        // the name back.
        JSONObject room = store().first("rooms", "id", "3");
        room.put("anchorName", "小+鹿");
        try {
            SearchAnchorActivity search = start(SearchAnchorActivity.class, null);
            ((EditText) search.findViewById(R.id.edt_search)).setText("小+鹿");
            search.findViewById(R.id.tv_search).performClick();
            // The list is fetched once by reflection, so the wait relies on the activity filling
            // that same list object. Exactly one match is expected: a "+" that reached the server
            // undecoded as form data would read as a space and match nothing.
            List<?> found = ReflectionHelpers.getField(search, "listSearchAnchor");
            assertTrue(until(() -> found.size() == 1));
        } finally {
            room.put("anchorName", "小鹿");
        }
    }

    /** The fish board's day rank: today's fish only (小鹿's cat food and her fish of two days ago count elsewhere). */
    @Test
    public void rankingListsOrderAnchorsByGifts() throws Exception {
        // `now` is read once so the three "today" gifts share a time; `2 * 86400_000L` is two days
        // in milliseconds.
        long now = System.currentTimeMillis();
        // Worked numbers: today's gold is 小萌 (anchor 1) 50 against 小鹿 (anchor 3) 20. Counting 小鹿's
        // 100 cat food and 100 old gold would give her 220 and put her first, so 小萌 above 小鹿 holds
        // only when both are left out.
        List<JSONObject> gifts = java.util.Arrays.asList(new JSONObject(map("anchorId", "3", "memberId", "2", "kind", "gold", "amount", 20, "time", now)),
                new JSONObject(map("anchorId", "1", "memberId", "2", "kind", "gold", "amount", 50, "time", now)),
                new JSONObject(map("anchorId", "3", "memberId", "2", "kind", "cat", "amount", 100, "time", now)),
                new JSONObject(map("anchorId", "3", "memberId", "2", "kind", "gold", "amount", 100, "time", now - 2 * 86400_000L)));
        for (JSONObject g : gifts) store().add("giftrecords", g);
        try {
            HomeActivity home = start(HomeActivity.class, null);
            until(() -> fragment(home, LiveShowFragment.class) != null);
            home.findViewById(R.id.img_paihang).performClick();
            RankingListActivity rank = open(RankingListActivity.class);
            assertTrue(until(() -> texts(rank).contains("小鹿")));
            List<String> shown = texts(rank);
            // The `>= 0` check matters because a missing 小萌 would give -1, which is also "less
            // than" 小鹿's index.
            assertTrue(shown.toString(), shown.indexOf("小萌") >= 0 && shown.indexOf("小萌") < shown.indexOf("小鹿"));
        } finally {
            // Removes the very objects added, so only this test's records go.
            for (JSONObject g : gifts) store().remove("giftrecords", g);
        }
    }

    /** Member 1's check-ins go, as on a new day (the other tests find the check-in open). */
    static void signedInNoMore() {
        // Removes every check-in record of member 1, whatever day it holds.
        for (JSONObject c : store().find("checkins", map("memberId", "1"))) store().remove("checkins", c);
    }

    /** The fragment shown on a bare screen, as a home tab would hold it. */
    static FragmentActivity shown(Fragment f) {
        // `commitNow` adds the fragment synchronously, so its view exists by the time `shown`
        // returns.
        FragmentActivity a = host();
        // `android.R.id.content` is the activity's root content container, so the fragment fills
        // the bare screen.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** Scrolls each list under v to its end. */
    static void scrollAll(View v) {
        // A `RecyclerView` with no adapter yet has no items to scroll to, so it is skipped.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)
            ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        // Recurses through every child, so lists nested inside other views are scrolled too.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollAll(((ViewGroup) v).getChildAt(i));
    }

    /** Waits until the screen has shown both seeded live rooms' anchors, scrolling its lists down. */
    static boolean listsBothRooms(Activity a) throws Exception {
        // `seen` accumulates across polls because a scrolled list can unbind rows shown earlier;
        // each name only has to appear at some point.
        Set<String> seen = new HashSet<>();
        return until(() -> {
            seen.addAll(texts(a));
            // Scrolls after collecting, so each poll reads the rows the previous scroll brought
            // in.
            scrollAll(a.getWindow().getDecorView());
            return seen.contains("小萌") && seen.contains("小鹿");
        });
    }

    /** The older home-tab variants that no screen holds now: each lists the live rooms. */
    @Test
    public void olderRoomLists_newStarRecommend() throws Exception {
        // Kept in a variable so the same fragment can be filtered after the loop.
        ShowNewStarFragment star = new ShowNewStarFragment();
        for (Fragment f : new Fragment[]{star, new ShowRecommendFragment()}) {
            // Each fragment gets its own host screen.
            assertTrue(f.getClass().getSimpleName(), listsBothRooms(shown(f)));
        }
        star.setChooseType("99"); // a school with no anchor: no room stays listed
        assertTrue(until(() -> !texts(star.getView()).contains("小萌") && !texts(star.getView()).contains("小鹿")));
    }

    /** The subscription list: the rooms of the anchors the member follows; none followed, it says so. */
    @Test
    public void subscriptionListsTheFollowedAnchorsRooms() throws Exception {
        // No follows are seeded for member 1, so the empty message shows.
        FragmentActivity none = shown(new ShowSubscriptionFragment());
        assertTrue(until(() -> texts(none).contains("一个主播都没关注")));
        // Member 1 follows anchor 3 (小鹿): the list must hold her room only, without 小萌 or the
        // empty message.
        JSONObject follow = new JSONObject(map("memberId", "1", "friendId", "3"));
        store().add("follows", follow);
        try {
            // A fresh fragment, so its first load already sees the follow.
            FragmentActivity a = shown(new ShowSubscriptionFragment());
            assertTrue(until(() -> texts(a).contains("小鹿")));
            assertFalse(texts(a).contains("小萌") || texts(a).contains("一个主播都没关注"));
        } finally {
            store().remove("follows", follow);
        }
    }

    @Test
    public void nearbyRoomsListed() throws Exception {
        // Granted before the fragment is shown, so the permission is in place from its first load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity a = shown(new ShowNearByFragment());
        assertTrue(listsBothRooms(a));
        assertTrue(texts(a).contains("复旦大学"));
    }

    @Test
    public void interestRooms_moreListsTheCategory() throws Exception {
        ShowInterestingFragment interest = new ShowInterestingFragment();
        FragmentActivity a = shown(interest);
        // Both category headers must show before the room is taken off air.
        assertTrue(until(() -> texts(a).contains("唱歌") && texts(a).contains("跳舞")));
        JSONObject deer = store().first("rooms", "id", "3");
        deer.put("liveStatus", "R"); // 小鹿 rests: 唱歌 keeps one room, its second card is empty
        try {
            // Reloads with 小鹿 resting.
            interest.onRefresh();
            // Checked as `INVISIBLE`, exactly: the empty card keeps its place but hides its
            // message row.
            assertTrue(until(() -> a.findViewById(R.id.rl_msg2).getVisibility() == View.INVISIBLE));
            a.findViewById(R.id.card_second).performClick(); // nothing there to open
        } finally {
            // Back on air before the "more" screen, which must list both rooms.
            deer.put("liveStatus", "O");
        }
        tap(a.getWindow().getDecorView(), "更多"); // the first category's
        ShowInterestMoreActivity more = open(ShowInterestMoreActivity.class);
        assertTrue(texts(more).contains("唱歌"));
        assertTrue(listsBothRooms(more));
        // The rooms on air are captured before they change, so `finally` restores exactly these.
        List<JSONObject> live = store().find("rooms", map("liveStatus", "O"));
        try {
            for (JSONObject room : live) room.put("liveStatus", "C"); // all go off air; the list settled, a pull refreshes it
            // Waits out requests still running, so the refresh below is the one that reads the
            // all-off-air store.
            untilNoneInFlight();
            android.support.v4.widget.SwipeRefreshLayout pull = find(more.getWindow().getDecorView(), android.support.v4.widget.SwipeRefreshLayout.class);
            // The spinner is set as a pull would set it; the final assertion checks the reload
            // turned it off.
            pull.setRefreshing(true);
            more.onRefresh();
            assertTrue(until(() -> more.findViewById(R.id.rl_nodata).isShown()));
            assertFalse(texts(more).contains("小萌") || texts(more).contains("小鹿") || pull.isRefreshing());
        } finally {
            for (JSONObject room : live) room.put("liveStatus", "O");
        }
    }

    @Test
    public void showFragmentNew_memberHeadAndRoomPages() throws Exception {
        FragmentActivity a = shown(new ShowFragmentNew());
        // The member header's school shows before the pager is switched.
        assertTrue(until(() -> texts(a).contains("北京大学")));
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1); // all rooms, after the subscriptions
        assertTrue(listsBothRooms(a));
    }

    @Test
    public void showFragmentNew_checkInPopupSignsIn() throws Exception {
        try {
            FragmentActivity a = shown(new ShowFragmentNew());
            // The check-in popup is looked for only after the first-run tip is tapped.
            assertTrue(until(() -> find(a.getWindow().getDecorView(), HightLightView.class) != null)); // the first-run tip
            find(a.getWindow().getDecorView(), HightLightView.class).performClick();
            PopupWindow[] pop = new PopupWindow[1];
            assertTrue(until(() -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null));
            assertTrue(texts(pop[0].getContentView()).contains("7条小鱼"));
            pop[0].getContentView().findViewById(R.id.txt_signin).performClick();
            assertTrue(until(() -> !store().find("checkins", map("memberId", "1")).isEmpty()));
            assertTrue(until(() -> pop[0].getContentView().findViewById(R.id.icon_first).isShown()));
        } finally {
            signedInNoMore();
        }
    }

    @Test
    public void oldestShowFragmentListsTheRooms() throws Exception {
        // The oldest live-tab variant, from the fragment package itself, must also list both
        // rooms.
        assertTrue(listsBothRooms(shown(new com.pelletia.maomeng.ui.view.fragment.ShowFragment())));
    }

    /** The start-live permissions granted on the oldest live tab: its next step (here the mobile-data question) comes once. */
    @Test
    public void oldestShowFragment_grantAsksOnce() throws Exception {
        com.pelletia.maomeng.ui.view.fragment.ShowFragment show = new com.pelletia.maomeng.ui.view.fragment.ShowFragment();
        shown(show);
        // Dialogs are counted after the fragment is shown, so any it opened while loading are not
        // counted.
        int before = ShadowDialog.getShownDialogs().size();
        // A granted camera result with request code 1 must add exactly one dialog, so the next
        // step is not shown twice.
        show.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
    }

    /** The older live tabs' start-live step asks for camera and microphone before it opens the broadcast screen. */
    @Test
    public void olderLiveTabs_startLiveAsksCameraAndMicrophone() throws Exception {
        com.pelletia.maomeng.ui.view.fragment.ShowFragment show = new com.pelletia.maomeng.ui.view.fragment.ShowFragment();
        ShowFragmentNew showNew = new ShowFragmentNew();
        // Each fragment keeps its own host, so each host's last permission request can be checked.
        FragmentActivity[] hosts = {shown(show), shown(showNew)};
        // Each start-live call first shows the mobile-data dialog; accepting it leads to the
        // permission request.
        show.gotoLiveAnchorViewActivityWithPermission();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick(); // on mobile data
        showNew.gotoLiveAnchorViewActivityWithPermission();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Compared as ordered lists: camera first, then microphone, and nothing else.
        for (FragmentActivity a : hosts)
            assertEquals(java.util.Arrays.asList(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO),
                    java.util.Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void anchorFoundRank_dayRanksByGifts_tapOpensTheRoom() throws Exception {
        // Worked numbers: today 小鹿 has 80 gold and 小萌 30, so 小鹿 must rank above 小萌.
        JSONObject deer = new JSONObject(map("anchorId", "3", "memberId", "2", "kind", "gold", "amount", 80, "time", System.currentTimeMillis()));
        JSONObject meng = new JSONObject(map("anchorId", "1", "memberId", "2", "kind", "gold", "amount", 30, "time", System.currentTimeMillis()));
        store().add("giftrecords", deer);
        store().add("giftrecords", meng);
        try {
            // Opened through the activity's static launcher from a bare host, with the "day"
            // period.
            AnchorFoundRankActivity.gotoAnchorFoundRankActivity(host(), "day", "G");
            AnchorFoundRankActivity rank = open(AnchorFoundRankActivity.class);
            // The day board's heading shows before any data arrives.
            assertTrue(texts(rank).contains("今日排名"));
            assertTrue(until(() -> texts(rank).contains("小萌") && texts(rank).contains("小鹿")));
            List<String> shown = texts(rank);
            // With both anchors ranked, the board's empty message must not show.
            assertTrue(shown.toString(), shown.indexOf("小鹿") < shown.indexOf("小萌") && !shown.contains("今天还没人上榜哦~"));
            tap(rank.getWindow().getDecorView(), "小鹿");
            started(LiveAudienceViewActivityNew.class);
            assertEquals("102", LiveAudienceViewActivityNew.roomId);
        } finally {
            store().remove("giftrecords", deer);
            store().remove("giftrecords", meng);
        }
    }
}
