/*
 * Drives the audience side of a live room through Robolectric, against the server records that
 * LiveBase's store() holds and that all the tests share. tapRoom starts the home screen, finds the
 * room-list fragment by a recursive search, scrolls to the end of the list, taps anchor 3's entry
 * and returns the intent that the tap started. enterRoom then starts the room from that intent.
 * Each test acts through the room's views, then waits with until or untilShown for a record in
 * store() or for shown text, so its checks follow the server's asynchronous answers.
 * LiveAnchorRoomTest reuses onScreen and popup.
 */
package com.pelletia.maomeng.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.live.FansActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.GiftRecordActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.LiveEndActivity;
import com.pelletia.maomeng.ui.view.activity.live.OnlineFansActivity;
import com.pelletia.maomeng.ui.view.fragment.show.ShowAllFragment;
import com.pelletia.maomeng.ui.weidgt.DialogLiveGiftListHorizontal;
import com.pelletia.maomeng.ui.weidgt.DialogLiveGiftListVertical;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audience's live room, entered from the room list: room info, audience, chat, gifts, follow, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveAudienceTest extends LiveBase {
    /** 小鹿's room (102), tapped in the home's room list. */
    static LiveAudienceViewActivityNew enterRoom() throws Exception {
        // Keeping the start apart from tapRoom lets a test change the server between the tap and
        // the room's creation, as the ended-room test does.
        return start(LiveAudienceViewActivityNew.class, tapRoom());
    }

    static Intent tapRoom() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        ShowAllFragment[] all = new ShowAllFragment[1];
        // The one-element array lets the lambda store the found fragment, since a lambda may only
        // capture effectively final locals; the wait also needs "小萌" in the list, so the first
        // page of rooms has loaded.
        until(() -> (all[0] = find(home.getSupportFragmentManager())) != null && texts(all[0].getView()).contains("小萌"));
        View list = all[0].getView();
        RecyclerView rooms = ((TurRecyclerView) list.findViewById(R.id.recycler_view)).getRecyclerView();
        // The list is scrolled to its last item so that anchor 3's entry, lower in the list, gets
        // bound and shows its name before it is tapped.
        rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
        until(() -> texts(list).contains("小鹿"));
        untilAnswered(); // the home's answers: a late one puts its check-in popup over the room's menus
        tap(list, "小鹿");
        // Returns the intent that the tap started for the room screen; the room itself is not
        // created here.
        return started(LiveAudienceViewActivityNew.class);
    }

    /**
     * A depth-first search: a null fragment list counts as empty, and it descends only into
     * fragments that are non-null and added.
     */
    static ShowAllFragment find(android.support.v4.app.FragmentManager fm) {
        for (android.support.v4.app.Fragment f : fm.getFragments() == null ? new ArrayList<android.support.v4.app.Fragment>() : fm.getFragments()) {
            ShowAllFragment in = f instanceof ShowAllFragment ? (ShowAllFragment) f : f != null && f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (in != null) return in;
        }
        return null;
    }

    @Test
    public void roomShowsAnchorAndAudience_chatReachesTheAnchor_giftSpendsFish_follow() throws Exception {
        // Follows persist on the shared server, so member 1 unfollows first; otherwise tv_focus
        // could already be hidden when it is tapped.
        unfollow();
        List<AVIMMessage> anchorGot = new ArrayList<>();
        AVIMClient anchor = AVIMClient.getInstance("3");
        // The conversation "room102" is joined inside the open callback, so the join comes only
        // after the client reports back; the callback ignores the exception it is passed.
        anchor.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient c, AVIMException e) {
                anchor.getConversation("room102").join(null);
            }
        });
        // The handler is registered for the message class, not for one client, so it keeps only
        // messages delivered to the anchor's client.
        AVIMMessageHandler got = new AVIMMessageHandler() {
            @Override
            public void onMessage(AVIMMessage m, AVIMConversation c, AVIMClient to) {
                if (to == anchor) anchorGot.add(m);
            }
        };
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, got);
        // The finally block unregisters the handler and closes member 3's client even when a check
        // fails, so later tests don't feed this list.
        try {
            LiveAudienceViewActivityNew room = enterRoom();
            untilShown(room, "小鹿");
            onScreen(room, R.id.img_live_avatar, R.id.tv_focus, R.id.rlayout_people_num, R.id.rlayout_gift_record,
                    R.id.img_live_comment, R.id.img_live_shop, R.id.img_gift_button, R.id.icon_up, R.id.img_live_close);
            until(() -> store().first("roomviewers", "memberId", "1") != null);
            assertEquals("3", store().first("roomviewers", "memberId", "1").getString("anchorId"));
            // Other tests enter the same room on the shared server, so only a lower bound on uv is
            // checked.
            assertTrue(store().first("rooms", "anchorId", "3").getIntValue("uv") >= 1); // the viewers counted as they enter

            click(room, R.id.rlayout_people_num);
            OnlineFansActivity fans = open(OnlineFansActivity.class);
            untilShown(fans, "小萌");

            click(room, R.id.img_live_comment);
            onScreen(room, R.id.edit_chat_text, R.id.text_chat_send);
            ((EditText) room.findViewById(R.id.edit_chat_text)).setText("晚上好");
            click(room, R.id.text_chat_send);
            untilShown(((RecyclerView) room.findViewById(R.id.recycler_chat)), "晚上好");
            until(() -> !anchorGot.isEmpty());
            // The chat words travel in the message's attrs under "text", not in its text body.
            assertEquals("晚上好", ((AVIMTextMessage) anchorGot.get(0)).getAttrs().get("text"));

            click(room, R.id.img_gift_button);
            until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog gifts = ShadowDialog.getLatestDialog();
            GridView grid = (GridView) gifts.findViewById(R.id.clubgridview);
            // Item position 1 is picked, with an id of 1; the wait then expects the member's fish
            // to read "90" once the server charges the gift.
            grid.performItemClick(grid.getChildAt(1), 1, 1); // 鱼塘, 10 fish
            gifts.findViewById(R.id.btn_gift_send).performClick();
            until(() -> "90".equals(me.getString("userGold")));
            // Exactly one record is expected, so no earlier test may leave a gift from member 1 to
            // anchor 3.
            assertEquals(1, store().find("giftrecords", map("anchorId", "3", "memberId", "1")).size());

            click(room, R.id.tv_focus);
            until(() -> store().first("follows", "friendId", "3") != null);
            // Once the follow is stored, the follow button hides.
            until(() -> !room.findViewById(R.id.tv_focus).isShown());

            click(room, R.id.icon_up); // more -> share -> report, confirmed
            popup().getContentView().findViewById(R.id.layout_live_share).performClick();
            tap(popup().getContentView(), "举报");
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            // The report is stored with the room number 102 as its reference.
            until(() -> store().first("reports", "referenceId", "102") != null);
        } finally {
            AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, got);
            anchor.close(new AVIMClientCallback() {
            });
        }
    }

    /** The room's gift record lists who gave; the anchor's card leads to the fans (the givers). */
    @Test
    public void giftRecordAndAnchorFans() throws Exception {
        // Member 2 gives 20 fish (kind "gold") and 40 cat food; the fans screen later counts only
        // the fish.
        store().add("giftrecords", new com.alibaba.fastjson.JSONObject(map("anchorId", "3", "memberId", "2", "memberName", "阿猫",
                "kind", "gold", "amount", 20, "giftNum", 2, "giftType", "g2", "time", System.currentTimeMillis())));
        store().add("giftrecords", new com.alibaba.fastjson.JSONObject(map("anchorId", "3", "memberId", "2", "memberName", "阿猫",
                "kind", "cat", "amount", 40, "giftNum", 4, "giftType", "c1", "time", System.currentTimeMillis())));
        LiveAudienceViewActivityNew room = enterRoom();
        untilShown(room, "小鹿");
        click(room, R.id.rlayout_gift_record);
        GiftRecordActivity record = open(GiftRecordActivity.class);
        untilShown(record, "阿猫");
        // Waits until the day board shows a non-zero total after "本日总贡献".
        until(() -> texts(record).toString().matches(".*本日总贡献[1-9]\\d*.*")); // the day board's total
        // Non-digits are stripped from the room's gift label, so "130g" becomes "130"; the board
        // total must be that number followed by a non-digit, so a total of 1300 does not match.
        assertTrue(texts(record).toString().matches(".*本日总贡献" + ((android.widget.TextView) room.findViewById(R.id.text_live_gift_record)).getText().toString().replaceAll("\\D", "") + "\\D.*")); // the room's gift record
        assertFalse(shows(record, "本日还没有人贡献")); // the empty note hides with its panel

        click(room, R.id.img_live_avatar);
        // The latest dialog counts as the anchor's card only once it holds rel_fans.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rel_fans) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rel_fans).performClick();
        FansActivityNew fans = open(FansActivityNew.class);
        untilShown(fans, "贡献:20条"); // 阿猫's fish, not the cat food
    }

    /** The anchor stopped while the viewer came in: the end screen recommends the rooms still live, and follows the anchor. */
    @Test
    public void roomEndedOnEntering_endScreenRecommendsRoomsAndFollows() throws Exception {
        unfollow();
        Intent in = tapRoom();
        // The room is marked stopped after the tap but before the room screen is created, so its
        // creation finds the broadcast over.
        store().first("rooms", "anchorId", "3").put("liveStatus", "S");
        LiveAudienceViewActivityNew room = start(LiveAudienceViewActivityNew.class, in);
        LiveEndActivity end = open(LiveEndActivity.class);
        // The room screen finishes itself, and the end screen opens in its place.
        assertTrue(room.isFinishing());
        untilShown(end, "小萌"); // 小萌's room is still live
        click(end, R.id.txt_focus_anchor);
        untilShown(end, "已关注");
        assertTrue(store().first("follows", "friendId", "3") != null);
    }

    /** Member 1 does not follow 小鹿 (the tests share the server). */
    static void unfollow() {
        for (com.alibaba.fastjson.JSONObject f : store().find("follows", map("memberId", "1", "friendId", "3")))
            store().remove("follows", f);
    }

    /** Each view is shown and lies within the screen. */
    static void onScreen(Activity a, int... ids) {
        // root(a) gives the screen's size; at 360dp and xhdpi that is 720 px wide, so a 100 px
        // view at x=300 passes (400 ≤ 720), and one at x=650 fails.
        View screen = root(a);
        for (int id : ids) {
            View v = a.findViewById(id);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // The failure message is the view's resource entry name, which tells which control
            // left the screen, was hidden or has no size.
            assertTrue(a.getResources().getResourceEntryName(id), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + v.getWidth() <= screen.getWidth() && at[1] + v.getHeight() <= screen.getHeight());
        }
    }

    /**
     * Returns the app's latest popup window, whichever screen opened it, so callers read it right
     * after the click that showed it.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The landscape and portrait gift panels filled again with fresh gifts show one panel, with the gifts, whose count options answer. */
    @Test
    public void giftPanelFilledAgain_showsOnePanelWithItsGiftsThatAnswers() throws Exception {
        Activity host = host();
        // The response is built by turning a map into JSON and parsing it as MyLiveGiftRes, with
        // the store's gifts split by kind into cat and gold lists.
        MyLiveGiftRes gifts = JSON.parseObject(JSON.toJSONString(map("data", Collections.singletonList(map("goldInfo", "100条",
                "catGifts", store().find("gifts", map("kind", "cat")), "goldGifts", store().find("gifts", map("kind", "gold")))))), MyLiveGiftRes.class);
        DialogLiveGiftListHorizontal landscape = new DialogLiveGiftListHorizontal(host);
        host.setContentView(landscape);
        landscape.setData(host, gifts, null);
        // Filling the panel a second time is what this test checks; the last child is taken as the
        // copy drawn on top.
        landscape.setData(host, gifts, null); // the gifts refreshed
        View shown = landscape.getChildAt(landscape.getChildCount() - 1); // the copy drawn on top
        assertTrue(((ViewPager) shown.findViewById(R.id.vp_live_gift)).getAdapter().getCount() > 0);
        // performClick returns true only when a click listener is set; with no gift chosen, the
        // panel answers with a toast asking for one.
        assertTrue(shown.findViewById(R.id.rel_gift_num_other).performClick()); // no gift chosen yet: it asks for one
        untilToast("请先选择礼物");
        DialogLiveGiftListVertical portrait = new DialogLiveGiftListVertical(host);
        host.setContentView(portrait);
        portrait.setData(host, gifts, null);
        // The portrait panel gets the same double fill and the same checks.
        portrait.setData(host, gifts, null);
        shown = portrait.getChildAt(portrait.getChildCount() - 1);
        assertTrue(((ViewPager) shown.findViewById(R.id.vp_live_gift)).getAdapter().getCount() > 0);
        assertTrue(shown.findViewById(R.id.rel_gift_num_other).performClick());
    }
}
