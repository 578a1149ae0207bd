package com.pelletia.maomeng.live;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.AliPayActivity;
import com.pelletia.maomeng.ui.view.activity.BannerWebViewWithTitleAndHeaderActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.VideoRePlayActivity;
import com.pelletia.maomeng.ui.view.activity.live.FocusActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveEndActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.weidgt.AvatarDialog;
import com.pelletia.maomeng.ui.weidgt.RedWalletDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In 小鹿's room (102) with 小鹿 (3) in its conversation: danmaku, @, red packets, votes, pages, share, gags, VIP. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveRoomTest extends LiveBase {
    final List<Map<String, Object>> anchorGot = new ArrayList<>();
    AVIMClient anchor;
    AVIMMessageHandler got;

    /** 小鹿 in the room's conversation, keeping the attributes of what reaches her; then the viewer enters. */
    LiveAudienceViewActivityNew enter() throws Exception {
        anchor = AVIMClient.getInstance("3");
        anchor.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient c, AVIMException e) {
                anchor.getConversation("room102").join(null);
            }
        });
        got = new AVIMMessageHandler() {
            @Override
            public void onMessage(AVIMMessage m, AVIMConversation c, AVIMClient to) {
                if (to == anchor) anchorGot.add(((AVIMTextMessage) m).getAttrs());
            }
        };
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, got);
        LiveAudienceViewActivityNew room = LiveAudienceTest.enterRoom();
        untilShown(room, "小鹿");
        until(() -> store().first("roomviewers", "memberId", "1") != null);
        return room;
    }

    @After
    public void leave() {
        if (got != null) AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, got);
        if (anchor != null) anchor.close(new AVIMClientCallback() {
        });
    }

    /** 小鹿 (or the server on her room's behalf) sends a message of these attributes into the room. */
    void anchorSends(String text, Object... kv) {
        AVIMTextMessage m = new AVIMTextMessage();
        m.setText(text);
        m.setAttrs(map(kv));
        anchor.getConversation("room102").sendMessage(m, new AVIMConversationCallback() {
        });
    }

    boolean anchorGot(String key, Object value) {
        for (Map<String, Object> a : anchorGot) if (value.equals(a.get(key))) return true;
        return false;
    }

    /** The shown text view under v whose text ends with s. */
    static View named(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(s)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View in = named(((ViewGroup) v).getChildAt(i), s);
                if (in != null) return in;
            }
        return null;
    }

    static View chat(LiveAudienceViewActivityNew room) {
        return room.findViewById(R.id.recycler_chat);
    }

    /** A danmaku goes to the server and the room; a long press on 小鹿's name in the chat @s her. */
    @Test
    public void danmakuAndMention() throws Exception {
        LiveAudienceViewActivityNew room = enter();
        anchorSends("", "action", "ChatMsgTextMessage", "text", "欢迎大家", "name", "小鹿", "sendMemberId", "3", "level", 3, "actiontype", "");
        untilShown(chat(room), "欢迎大家");
        named(chat(room), "小鹿:").performLongClick();
        EditText edit = (EditText) room.findViewById(R.id.edit_chat_text);
        assertEquals("@小鹿 ", edit.getText().toString());
        edit.append("唱首歌吧");
        click(room, R.id.text_chat_send);
        until(() -> store().first("atmessages", "reqmemberid", "3") != null);
        until(() -> anchorGot("actiontype", "chatatmessage"));

        ((View) room.findViewById(R.id.switch_btn_danmu)).performClick();
        edit.setText("主播好美");
        click(room, R.id.text_chat_send);
        until(() -> store().first("danmus", "content", "主播好美") != null);
        until(() -> anchorGot("actiontype", "danmu"));
    }

    /** A red packet drops into the room; tapped, it gives fish and the card lists the takers; one all taken gives nothing. */
    @Test
    public void grabRedPacket() throws Exception {
        store().add("redbags", new JSONObject(map("id", "60", "anchorId", "3", "amount", 30, "count", 3, "sendMemberName", "小鹿", "getMembers", new JSONArray())));
        long gold = me.getLongValue("userGold");
        LiveAudienceViewActivityNew room = enter();
        anchorSends("小鹿发了一个红包", "action", "redbag", "redbagId", "60", "color", "#ff4f4f");
        until(() -> room.findViewById("60".hashCode()) != null);
        room.findViewById("60".hashCode()).performClick();
        until(() -> me.getLongValue("userGold") == gold + 10);
        View card = RedWalletDialog.getInstance(room).getContentView();
        untilShown(card, "來自小鹿的紅包");
        assertEquals("1", store().first("redbags", "id", "60").getJSONArray("getMembers").getJSONObject(0).getString("getMemberId"));
        assertTrue(card.findViewById(R.id.recycleView).isShown());

        // one already taken by 阿猫, the only one: the card says it is gone, no fish
        store().add("redbags", new JSONObject(map("id", "61", "anchorId", "3", "amount", 10, "count", 1, "sendMemberName", "小鹿",
                "getMembers", new JSONArray(Arrays.<Object>asList(new JSONObject(map("memberId", "2", "getMemberId", "2")))))));
        anchorSends("小鹿又发了一个红包", "action", "redbag", "redbagId", "61", "color", "#ff4f4f");
        until(() -> room.findViewById("61".hashCode()) != null);
        room.findViewById("61".hashCode()).performClick();
        View gone = RedWalletDialog.getInstance(room).getContentView();
        until(() -> gone.findViewById(R.id.rlayout_finish).isShown() && !gone.findViewById(R.id.recycleView).isShown());
        untilAnswered();
        assertEquals(gold + 10, me.getLongValue("userGold"));
    }

    /** The room's activity badge takes a vote for 小鹿; the activity page opens from the room's menu. */
    @Test
    public void voteInActivityAndOpenItsPage() throws Exception {
        JSONObject r = store().first("rooms", "anchorId", "3");
        r.put("isActCompetitor", "Y");
        r.put("activeUrl", "http://www.company.example/act/1");
        r.put("activity", new JSONObject(map("isShow", "Y", "isVote", "Y", "activityVote", 5, "activityName", "校园好声音")));
        try {
            LiveAudienceViewActivityNew room = enter();
            until(() -> room.findViewById(R.id.rlayout_ling_girl).isShown());
            click(room, R.id.rlayout_ling_girl);
            until(() -> store().first("activityvotes", "voteId", "3") != null);
            assertEquals("1", store().first("activityvotes", "voteId", "3").getString("memberId"));
            untilAnswered(); // the vote's answer first: the menu is the latest popup then

            click(room, R.id.icon_up);
            LiveAudienceTest.popup().getContentView().findViewById(R.id.layout_h5_entrance).performClick();
            BannerWebViewWithTitleAndHeaderActivity page = open(BannerWebViewWithTitleAndHeaderActivity.class);
            assertTrue(shadowOf((WebView) page.findViewById(R.id.wb_banner)).getLastLoadedUrl().startsWith("http://www.company.example/act/1"));
        } finally {
            r.remove("activity");
            r.remove("activeUrl");
        }
    }

    /** Shared to WeChat: the share stand-in reports the app isn't there, and the room says so. */
    @Test
    public void shareRoomFailsWithoutWeChat() throws Exception {
        LiveAudienceViewActivityNew room = enter();
        click(room, R.id.icon_up);
        LiveAudienceTest.popup().getContentView().findViewById(R.id.layout_live_share).performClick();
        tap(LiveAudienceTest.popup().getContentView(), "微信");
        untilToast("分享失败,请检查是否安装软件");
    }

    /** The admin gags 小萌 in the room: she is told, and what she sends then is refused. */
    @Test
    public void adminGagsTheViewer() throws Exception {
        LiveAudienceViewActivityNew room = enter();
        anchorSends("小萌被禁言了", "action", "inactiveuser", "memberid", "1");
        untilToast("你已被系统禁言！");
        untilShown(chat(room), "小萌被禁言了");
        click(room, R.id.img_live_comment);
        type(room, R.id.edit_chat_text, "为什么");
        click(room, R.id.text_chat_send);
        assertEquals("你已被禁言！", ShadowToast.getTextOfLatestToast());
        assertTrue(anchorGot.isEmpty());
    }

    /** 小鹿 invites 小萌 to VIP in the chat; paying by Alipay (no way chosen first: told to choose) leaves the order unpaid. */
    @Test
    public void payForVipInTheRoom_staysUnpaid() throws Exception {
        LiveAudienceViewActivityNew room = enter();
        anchorSends("", "action", "inviteactivatevip", "anchorName", "小鹿", "inviteMemberId", "1", "price", 30, "reward", "送30条小鱼");
        untilShown(chat(room), "特别邀请你开通高级会员功能");
        named(chat(room), "查看详情").performClick();
        PopupWindow pay = LiveAudienceTest.popup();
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.getContentView().findViewById(R.id.rl_alipay).performClick();
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        AliPayActivity alipay = start(AliPayActivity.class, started(AliPayActivity.class));
        until(alipay::isFinishing); // unpaid: the room says nothing and stays
        assertTrue(!room.isFinishing());
        JSONObject order = store().first("payorders", "memberId", "1");
        assertEquals("advancedvip", order.getString("privilegetype"));
        assertEquals("NP", order.getString("paymentStatus"));
    }

    /** While the stream plays the bowl counts down; then it opens, and the fish caught at the tank brings cat food. */
    @Test
    public void freeCatFoodAfterTheCountdown() throws Exception {
        long cat = me.getLongValue("userCat");
        for (int i = 0; i < 4; i++) store().add("catgets", new JSONObject(map("memberId", "1", "actionType", "live", "day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())))); // the next is the day's last
        LiveAudienceViewActivityNew room = enter();
        View bowl = room.findViewById(R.id.iv_bowl);
        assertTrue(!bowl.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertTrue(bowl.isClickable());
        bowl.performClick();
        ViewGroup content = (ViewGroup) room.findViewById(R.id.rel_live_content);
        View tank = null;
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i).getId() == LiveAudienceViewActivityNew.YUGANG) tank = content.getChildAt(i);
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) tank.getLayoutParams();
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.leftMargin + 1, at.topMargin + 1, 0));
        until(() -> me.getLongValue("userCat") == cat + 10);
        View time = LiveAudienceTest.enterRoom().findViewById(R.id.tv_time);
        until(() -> time.getVisibility() == View.INVISIBLE); // entered again: no more countdown today
    }

    /** 小鹿 stops her live while 小萌 watches: the room gives way to the end screen. */
    @Test
    public void anchorStopsWhileWatching_endScreenOpens() throws Exception {
        LiveAudienceViewActivityNew room = enter();
        until(() -> !room.findViewById(R.id.img_live_loading).isShown()); // the stream plays
        anchorSends("", "action", "streamstop");
        started(LiveEndActivity.class);
        assertTrue(room.isFinishing());
    }

    /** 小鹿's card sets her live-start reminder, leads to whom she follows and her home page; 阿猫's card (her name in the chat) follows her. */
    @Test
    public void userCards_profileFollowsAndFollow() throws Exception {
        store().add("follows", new JSONObject(map("memberId", "3", "friendId", "2")));
        for (JSONObject f : store().find("follows", map("memberId", "1", "friendId", "2"))) store().remove("follows", f);
        LiveAudienceViewActivityNew room = enter();
        click(room, R.id.img_live_avatar);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rel_focus) != null);
        Dialog card = ShadowDialog.getLatestDialog();
        CompoundButton remind = (CompoundButton) card.findViewById(R.id.switch_focus);
        untilShown(card.getWindow().getDecorView(), "复旦大学"); // filled: no live-start reminder yet
        assertTrue(!remind.isChecked());
        remind.performClick();
        until(() -> store().first("reminds", "anchorId", "3") != null);
        card.findViewById(R.id.rel_focus).performClick();
        FocusActivity follows = open(FocusActivity.class);
        untilShown(follows, "阿猫");
        card.findViewById(R.id.img_avatar).performClick();
        BlacklistActivity home = open(BlacklistActivity.class);
        untilShown(home, "小鹿");

        anchorSends("", "action", "ChatMsgTextMessage", "text", "我来了", "name", "阿猫", "sendMemberId", "2", "level", 2, "actiontype", "");
        untilShown(chat(room), "我来了");
        named(chat(room), "阿猫:").performClick();
        View other = AvatarDialog.getInstance().getContentView();
        untilShown(other, "阿猫");
        other.findViewById(R.id.tv_btn_focus).performClick();
        assertEquals("已关注", ((TextView) other.findViewById(R.id.tv_btn_focus)).getText().toString());
        until(() -> !store().find("follows", map("memberId", "1", "friendId", "2")).isEmpty());
    }

    /** From 小鹿's home page, her past live plays back with the chat recorded in it, in time. */
    @Test
    public void replayPastLiveWithItsChat() throws Exception {
        long start = System.currentTimeMillis() - 3600_000;
        store().add("playbacks", new JSONObject(map("id", "70", "memberId", "3", "videoTitle", "昨晚的吉他", "videoUrl", "http://video.example/70.mp4",
                "liveStartTime", start, "liveEndTime", start + 90_000, "time", "2026-12-14 20:00", "uv", "12")));
        for (Map<String, Object> a : Arrays.asList(map("action", "inroom", "memberId", "2", "lv", 2, "vfs", "B"), map("text", "没有动作"))) { // 阿猫 comes in (no color); a message with no action
            AVIMTextMessage m = new AVIMTextMessage();
            m.setText("阿猫进入房间");
            m.setAttrs(a);
            store().add("roommessages", new JSONObject(map("videoId", "70", "from", "2", "sendTime", start + 500, "messageData", m.getContent())));
        }
        for (int i = 0; i < 2; i++) {
            AVIMTextMessage m = new AVIMTextMessage();
            m.setText("");
            m.setAttrs(map("action", "ChatMsgTextMessage", "text", i == 0 ? "开场啦" : "再来一首", "name", "阿猫", "sendMemberId", "2", "level", 2, "actiontype", ""));
            store().add("roommessages", new JSONObject(map("videoId", "70", "from", "2", "sendTime", start + 1000 + i * 70_000, "messageData", m.getContent())));
        }
        BlacklistActivity.gotoBlackListActivityForResult(host(), "3", null);
        BlacklistActivity home = open(BlacklistActivity.class);
        ((ViewPager) home.findViewById(R.id.mVP)).setCurrentItem(1);
        untilShown(home, "昨晚的吉他");
        tap(root(home), "昨晚的吉他");
        VideoRePlayActivity replay = open(VideoRePlayActivity.class);
        View chat = replay.findViewById(R.id.recycler_chat);
        untilShown(chat, "开场啦");
        untilShown(root(replay), "阿猫进入房间");
        assertTrue(!texts(chat).toString().contains("再来一首")); // said a minute later
        leave(replay); // its chat-log timer asks every minute until the screen is destroyed
    }
}
