/*
 * Drives the messages, friends, push and IM chat screens end to end while member 1 is logged in,
 * checking what the screens show and what lands in the store() tables. The builders user, follow
 * and notice seed rows before a screen opens, and notices counts the rows of a type that are still
 * left for member 1. Tests open screens through opened or start, find views by their visible text
 * with withText and rowOf, and answer MaterialDialog prompts with confirm. The IM test switches
 * which account the shared EMClient is logged in as, so both sides of one conversation can be
 * checked.
 */
package com.pelletia.maomeng.messages;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pelletia.maomeng.AppTestBase;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.app.MaoChaoDownLoadService;
import com.pelletia.maomeng.domain.bean.MyMessage;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.PushDistributeActivity;
import com.pelletia.maomeng.ui.view.activity.friend.FriendsFollowActivity;
import com.pelletia.maomeng.ui.view.activity.friend.SearchFriendActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.easemob.ChatActivity;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobManager;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobStateListener;
import com.pelletia.maomeng.ui.view.activity.mine.FriendAndMessageActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyMessageActivity;
import com.pelletia.maomeng.ui.view.fragment.MsgFragment;
import com.pelletia.maomeng.utils.DbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages, IM chat, friends and push, logged in as 小萌 (id 1) against the server stand-in.
 */
public class MessagesTest extends AppTestBase {
    /** The activity the screen started, brought up. */
    static <T extends Activity> T opened(Class<T> cls) throws Exception {
        // Calls settle(1500) after open and before returning, so callers inspect the screen only
        // after that pause rather than right after it is created.
        T a = open(cls);
        settle(1500);
        return a;
    }

    /**
     * Searches the activity's whole decor view. Unlike the view overload it fails the test when
     * nothing matches, and the failure message lists every text the screen shows, through
     * texts(a).
     */
    static View withText(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull(text + " in " + texts(a), v);
        return v;
    }

    /** The list row holding v. */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The loop stops at the view whose direct parent is the RecyclerView, so the result is the
        // row itself and not the list. The caller must pass a view that sits inside such a row.
        return v;
    }

    /**
     * Clicks the positive button of the latest dialog, which must be a MaterialDialog, then
     * settles 1500 so the action behind the button can run before the test asserts.
     */
    static void confirm() throws Exception {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle(1500);
    }

    /**
     * Copies every field of the seeded user "2" so the new row has the same shape as a seeded one,
     * then overrides id, memberId, nickName and phone. The phone is a fixed prefix followed by the
     * id, so each id gets a distinct number.
     */
    static JSONObject user(String id, String name) {
        // The fastjson constructor flag true makes the object keep its keys in insertion order.
        JSONObject u = new JSONObject(true);
        u.putAll(store().first("users", "id", "2"));
        u.put("id", id);
        u.put("memberId", id);
        u.put("nickName", name);
        u.put("phone", "1380000000" + id);
        return store().add("users", u);
    }

    /**
     * Adds nothing when the pair already has a row, so repeated calls keep one row per direction
     * and the exact counts asserted later still hold.
     */
    static void follow(String from, String to) {
        if (!store().find("follows", ImmutableMap.of("memberId", from, "friendId", to)).isEmpty()) return;
        JSONObject f = new JSONObject(true);
        f.put("memberId", from);
        f.put("friendId", to);
        store().add("follows", f);
    }

    /**
     * Adds an unread notice (status "N") for member 1 from member 2 under a fresh id from
     * store().newId(). In these tests type decides which red dot and list shows the notice, and
     * flag decides which action its row offers.
     */
    static void notice(String type, String flag, String msg) {
        JSONObject n = new JSONObject(true);
        n.put("id", store().newId());
        n.put("toMemberId", "1");
        n.put("type", type);
        n.put("flag", flag);
        n.put("message", msg);
        n.put("status", "N");
        n.put("time", "2026-12-15 10:00");
        n.put("fromMemberId", "2");
        n.put("fromMemberName", "阿猫");
        store().add("memberinfos", n);
    }

    /**
     * Counts rows regardless of status, so it measures deletions only and not reads.
     */
    static int notices(String type) {
        return store().find("memberinfos", ImmutableMap.of("toMemberId", "1", "type", type)).size();
    }

    /**
     * Member 2 already follows member 1 before any screen opens, so following back from a notice
     * row makes the pair mutual.
     */
    @Test
    public void noticeCenter_redDots_followBack_deleteOne_clearAll() throws Exception {
        logIn("1");
        follow("2", "1");
        notice("marksfriends", "attention", "阿猫关注了你");
        notice("marksfriends", "attention", "阿猫又关注了你");
        notice("system", "honor", "你获得了新称号");
        Activity home = host();
        // The flag true brings up the notice center; the friends test passes false and gets the
        // friend list instead.
        FriendAndMessageActivity.gotoFriendAndMessageActivity(home, true);
        FriendAndMessageActivity center = opened(FriendAndMessageActivity.class);
        // Two red dots show because marksfriends and system both have unread notices; dynamic has
        // none, so its dot stays gone.
        assertEquals(View.VISIBLE, center.findViewById(R.id.in_red_point_marksfriends).getVisibility());
        assertEquals(View.VISIBLE, center.findViewById(R.id.in_red_point_system).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.in_red_point_dynamic).getVisibility());

        center.findViewById(R.id.rel_follow_friend).performClick();
        FriendsFollowActivity follows = opened(FriendsFollowActivity.class);
        assertTrue(texts(follows).toString(), texts(follows).containsAll(java.util.Arrays.asList("阿猫关注了你", "阿猫又关注了你")));
        rowOf(withText(follows, "阿猫关注了你")).findViewById(R.id.txt_status).performClick(); // 加关注: follow back
        settle(1500);
        // Exactly one 1→2 row is written. Together with the seeded 2→1 row, it turns the row's
        // status text into 已互粉.
        assertEquals(1, store().find("follows", ImmutableMap.of("memberId", "1", "friendId", "2")).size());
        assertEquals("已互粉", ((TextView) rowOf(withText(follows, "阿猫关注了你")).findViewById(R.id.txt_status)).getText().toString());

        // A long press asks before deleting. After confirm, one of the two follow notices remains
        // in the store and the deleted one leaves the list.
        rowOf(withText(follows, "阿猫又关注了你")).performLongClick();
        confirm();
        assertEquals(1, notices("marksfriends"));
        assertNull(withText(follows.getWindow().getDecorView(), "阿猫又关注了你"));

        // Clearing removes every marksfriends notice but leaves the system notice in place, so the
        // clear is limited to the list's own type.
        follows.findViewById(R.id.message_clear).performClick();
        confirm();
        assertEquals(0, notices("marksfriends"));
        assertEquals(1, notices("system"));
        assertEquals("暂无任何消息", ((TextView) follows.findViewById(R.id.tv_nodata)).getText().toString());
    }

    /**
     * Member 1 and member 2 follow each other, while member 1 follows member 3 one way only;
     * member 4 is followed by no one until the search.
     */
    @Test
    public void friendsList_thenSearchSkipsMe_andFollows() throws Exception {
        logIn("1");
        user("3", "阿狸");
        user("4", "小白");
        follow("1", "2");
        follow("2", "1");
        follow("1", "3");
        // This room change is what makes 正在直播> appear in the friend list.
        store().first("rooms", "anchorId", "3").put("liveStatus", "O"); // 阿狸 is on air
        Activity home = host();
        FriendAndMessageActivity.gotoFriendAndMessageActivity(home, false);
        FriendAndMessageActivity friends = opened(FriendAndMessageActivity.class);
        List<String> shown = texts(friends);
        assertTrue(shown.toString(), shown.contains("阿猫") && shown.contains("阿狸"));
        assertTrue(shown.toString(), shown.indexOf("阿猫") < shown.indexOf("阿狸")); // mutual friends first
        assertTrue(shown.toString(), shown.contains("正在直播>"));

        SearchFriendActivity.gotoSeaechFriendActivity(friends);
        SearchFriendActivity search = opened(SearchFriendActivity.class);
        EditText box = (EditText) search.findViewById(R.id.edt_search);
        // An empty search box is refused with a toast before any query is sent.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing typed
        assertEquals("请输入猫咪号/主播名称", ShadowToast.getTextOfLatestToast());
        box.setText("小");
        search.findViewById(R.id.tv_search).performClick();
        settle(1500);
        shown = texts(search);
        // "小" matches both 小白 and the logged-in 小萌, but the results leave out the searcher.
        assertTrue(shown.toString(), shown.contains("小白") && !shown.contains("小萌"));
        withText(search, "加关注").performClick();
        settle(1500);
        assertEquals(1, store().find("follows", ImmutableMap.of("memberId", "1", "friendId", "4")).size());
        assertTrue(texts(search).contains("已关注"));
        // Following from search also writes a notice to the followed member, flagged "attention".
        assertEquals("attention", store().first("memberinfos", "toMemberId", "4").get("flag")); // 小白 may follow back
        box.setText("3"); // 阿狸's 猫咪号
        search.findViewById(R.id.tv_search).performClick();
        settle(1500);
        shown = texts(search);
        // Searching by id finds member 3 alone, and the earlier result for 小白 is replaced rather
        // than appended to.
        assertTrue(shown.toString(), shown.contains("阿狸") && !shown.contains("小白"));
    }

    /**
     * Each push is broadcast with its JSON payload in the extra "com.avos.avoscloud.Data", which
     * the app's receiver reads.
     */
    @Test
    public void pushNotification_opensMessageCenter() throws Exception {
        logIn("1");
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent live = new Intent("openlive").setPackage(app.getPackageName()); // my own room: no notice
        live.putExtra("com.avos.avoscloud.Data", "{\"action\":\"openlive\",\"alert\":\"小萌开播了\",\"anchorid\":\"1\",\"roomid\":\"101\"}");
        app.sendBroadcast(live);
        settle(300);
        // The openlive push names anchor 1, who is the logged-in member, so nothing is posted
        // under the notification id that the follow push uses below.
        assertNull(shadowOf(nm).getNotification(123));

        Intent push = new Intent("follow").setPackage(app.getPackageName());
        push.putExtra("com.avos.avoscloud.Data", "{\"action\":\"follow\",\"title\":\"猫萌\",\"content\":\"阿猫关注了你\"}");
        app.sendBroadcast(push);
        settle(300);
        Notification n = shadowOf(nm).getNotification(123);
        assertEquals("猫萌", shadowOf(n).getContentTitle().toString());
        assertEquals("阿猫关注了你", shadowOf(n).getContentText().toString());
        // Replays the notification's content intent into PushDistributeActivity. That activity
        // finishes straight away and hands off to the message center.
        PushDistributeActivity tapped = Robolectric.buildActivity(PushDistributeActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        assertTrue(tapped.isFinishing());
        opened(FriendAndMessageActivity.class);
    }

    /** The anchor's audit passed: on mobile data the app asks first, and the broadcast screen opens once confirmed. */
    @Test
    public void pushAnchorAuditSuccess_asksThenOpensBroadcast() throws Exception {
        logIn("1");
        MyMessage m = new MyMessage();
        m.setAction("anchorauditsuccess");
        // The MyMessage carries only its action, which is enough for PushDistributeActivity to
        // route it.
        PushDistributeActivity push = start(PushDistributeActivity.class, new Intent().putExtra("MyMessage", m));
        assertFalse(push.isFinishing()); // the question stays up
        confirm();
        grantCameraAndMicrophone(push); // camera and microphone first
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the grant goes on: asked again on mobile data
        confirm();
        started(LiveAnchorViewActivity.class);
        assertTrue(push.isFinishing());
    }

    /** The anchor-audit notice's 去直播: camera and microphone are asked for first, and once granted the broadcast screen opens. */
    @Test
    public void noticeAnchorAuditSuccess_asksThenOpensBroadcast() throws Exception {
        // A system notice flagged anchorauditsuccess gives its row the 去直播 action button.
        logIn("1");
        notice("system", "anchorauditsuccess", "主播认证成功");
        // The finally block removes this notice even when an assertion fails, so it cannot leak
        // into the other tests' counts.
        try {
            FriendsFollowActivity.gotoFriendsFollowActivity(host(), FriendsFollowActivity.SYSTEM);
            FriendsFollowActivity follows = opened(FriendsFollowActivity.class);
            rowOf(withText(follows, "主播认证成功")).findViewById(R.id.text_message_do).performClick();
            confirm(); // on mobile data the app asks first
            grantCameraAndMicrophone(follows); // camera and microphone first
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the grant goes on: asked again on mobile data
            confirm();
            started(LiveAnchorViewActivity.class);
        } finally {
            store().remove("memberinfos", store().first("memberinfos", "flag", "anchorauditsuccess")); // the other notice tests count the rest
        }
    }

    /**
     * Logs the shared EMClient in as user with a password made of "pw" plus the id, and ignores
     * every callback. Tests call it to switch which side of a conversation the client stands for.
     */
    static void imLogin(String user) throws Exception {
        EMClient.getInstance().login(user, "pw" + user, new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        settle(100);
    }

    /** 阿猫 (on another phone) writes first; 小萌 logs in, opens the conversation, reads it and answers. */
    @Test
    public void privateChat_receiveAndSend_thenGift() throws Exception {
        logIn("1");
        // Acting as member 2, the test sends 你好呀 to member 1. The username attribute gives the
        // sender's display name, which later appears as the chat title.
        imLogin("2");
        EMMessage hello = EMMessage.createTxtSendMessage("你好呀", "1");
        hello.setAttribute("username", "阿猫");
        EMClient.getInstance().chatManager().sendMessage(hello);
        // The flag is a one-element array so that the anonymous listener can set it.
        final boolean[] in = {false};
        // This logs the IM client back in as member 1, the receiving side. The assertion on in[0]
        // proves the success callback ran within the settle.
        EaseMobManager.getInstance().loginEM("123456", new EaseMobStateListener() {
            public void loginEMSuccess() { in[0] = true; }
            public void loginEMFail() { }
        });
        settle(300);
        assertTrue(in[0]);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(1000);
        home.findViewById(R.id.radio_news).performClick(); // the messages tab
        settle(1000);
        MsgFragment msg = null;
        // Keeps the last MsgFragment found among the tab host's fragments; after the tab click
        // there must be one.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MsgFragment) msg = (MsgFragment) f;
        assertTrue(texts(msg.getView()).toString(), texts(msg.getView()).contains("你好呀"));
        ListView list = find(msg.getView(), ListView.class);
        // Clicking list item 0 with a freshly built row view opens the first conversation, the one
        // from member 2.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ChatActivity chat = opened(ChatActivity.class);
        assertEquals("阿猫", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(texts(chat).contains("你好呀"));

        chat.findViewById(R.id.btn_send).performClick(); // nothing typed: nothing sent
        // An empty send leaves the conversation with member 2 holding just the received 你好呀.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("2").getAllMessages().size());
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在的");
        chat.findViewById(R.id.btn_send).performClick();
        settle(300);
        assertTrue(texts(chat).contains("在的"));

        chat.findViewById(R.id.btn_gift).performClick();
        settle(1500);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_gift).getVisibility());
        chat.findViewById(R.id.btn_gift_send).performClick();
        // Sending before picking a gift is refused with a toast.
        assertEquals("请先选择礼物", ShadowToast.getTextOfLatestToast());
        GridView gifts = find(chat.findViewById(R.id.fl_gift), GridView.class);
        gifts.performItemClick(gifts.getAdapter().getView(0, null, gifts), 0, 0);
        chat.findViewById(R.id.btn_gift_send).performClick();
        settle(1500);
        // The gift costs gold: the sender's balance must fall below 100, and one gift record for
        // anchor 2 is written.
        assertTrue(store().first("users", "id", "1").getLongValue("userGold") < 100);
        assertEquals(1, store().find("giftrecords", ImmutableMap.of("anchorId", "2")).size());

        // Switching the client to member 2 shows the conversation from the receiving side.
        imLogin("2"); // 阿猫's phone: both messages and the gift arrived
        List<EMMessage> got = EMClient.getInstance().chatManager().getConversation("1").getAllMessages();
        // The three messages are 你好呀, the reply and the gift. The gift travels as a text message
        // whose body is [礼物].
        assertEquals(3, got.size());
        assertEquals(EMMessage.Direct.RECEIVE, got.get(1).direct());
        assertEquals("在的", ((EMTextMessageBody) got.get(1).getBody()).getMessage());
        assertEquals("[礼物]", ((EMTextMessageBody) got.get(2).getBody()).getMessage());
    }

    @Test
    public void olderInbox_listsAndDeletes() throws Exception {
        logIn("1");
        Context app = RuntimeEnvironment.getApplication();
        // The local message database is initialised before saving. The two messages have
        // timestamps one second apart.
        DbHelper.initDb(app, "MyMessage");
        DbHelper.save(new MyMessage("猫萌", "你关注的主播开播了", "openlive", 1765000000000L, ""));
        DbHelper.save(new MyMessage("猫萌", "竞猜已结算", "activesquiz", 1765000001000L, ""));
        Activity home = host();
        MyMessageActivity.gotoMyMessageActivity(home);
        MyMessageActivity inbox = opened(MyMessageActivity.class);
        assertTrue(texts(inbox).toString(), texts(inbox).containsAll(java.util.Arrays.asList("你关注的主播开播了", "竞猜已结算")));
        rowOf(withText(inbox, "竞猜已结算")).performLongClick();
        confirm();
        // Page 0 with room for 10 holds only the message that was not deleted.
        assertEquals(1, DbHelper.queryPage(MyMessage.class, 0, 10).size());
    }

    @Test
    public void downloadService_failedDownloadSaysSo() throws Exception {
        Intent dl = new Intent(RuntimeEnvironment.getApplication(), MaoChaoDownLoadService.class);
        // The service gets its download address from the downloadUrl extra. A failed fetch must
        // end in the 无法下载 toast.
        dl.putExtra("downloadUrl", server.baseUrl() + "/maochao.apk");
        // Creates the service and runs onStartCommand with flags 0 and start id 1, as the system
        // would on startService.
        Robolectric.buildService(MaoChaoDownLoadService.class, dl).create().startCommand(0, 1);
        settle(2000);
        assertEquals("无法下载", ShadowToast.getTextOfLatestToast());
    }
}
