package com.pelletia.maomeng.live;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.OnlineFansActivity;
import com.pelletia.maomeng.ui.view.fragment.show.ShowAllFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The audience's live room, entered from the room list: room info, audience, chat, gifts, follow, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveAudienceTest extends LiveBase {
    /** 小鹿's room (102), tapped in the home's room list. */
    static LiveAudienceViewActivityNew enterRoom() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        ShowAllFragment[] all = new ShowAllFragment[1];
        until(() -> (all[0] = find(home.getSupportFragmentManager())) != null && texts(all[0].getView()).contains("小萌"));
        View list = all[0].getView();
        RecyclerView rooms = ((TurRecyclerView) list.findViewById(R.id.recycler_view)).getRecyclerView();
        rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
        until(() -> texts(list).contains("小鹿"));
        tap(list, "小鹿");
        return open(LiveAudienceViewActivityNew.class);
    }

    static ShowAllFragment find(android.support.v4.app.FragmentManager fm) {
        for (android.support.v4.app.Fragment f : fm.getFragments() == null ? new ArrayList<android.support.v4.app.Fragment>() : fm.getFragments()) {
            ShowAllFragment in = f instanceof ShowAllFragment ? (ShowAllFragment) f : f != null && f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (in != null) return in;
        }
        return null;
    }

    @Test
    public void roomShowsAnchorAndAudience_chatReachesTheAnchor_giftSpendsFish_follow() throws Exception {
        List<AVIMMessage> anchorGot = new ArrayList<>();
        AVIMClient anchor = AVIMClient.getInstance("3");
        anchor.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient c, AVIMException e) {
                anchor.getConversation("room102").join(null);
            }
        });
        AVIMMessageHandler got = new AVIMMessageHandler() {
            @Override
            public void onMessage(AVIMMessage m, AVIMConversation c, AVIMClient to) {
                if (to == anchor) anchorGot.add(m);
            }
        };
        AVIMMessageManager.registerMessageHandler(AVIMTextMessage.class, got);
        try {
            LiveAudienceViewActivityNew room = enterRoom();
            View v = root(room);
            untilShown(v, "小鹿");
            until(() -> store().first("roomviewers", "memberId", "1") != null);
            assertEquals("3", store().first("roomviewers", "memberId", "1").getString("anchorId"));

            click(room, R.id.rlayout_people_num);
            OnlineFansActivity fans = open(OnlineFansActivity.class);
            untilShown(root(fans), "小萌");

            click(room, R.id.img_live_comment);
            ((EditText) room.findViewById(R.id.edit_chat_text)).setText("晚上好");
            click(room, R.id.text_chat_send);
            untilShown(((RecyclerView) room.findViewById(R.id.recycler_chat)), "晚上好");
            until(() -> !anchorGot.isEmpty());
            assertEquals("晚上好", ((AVIMTextMessage) anchorGot.get(0)).getAttrs().get("text"));

            click(room, R.id.img_gift_button);
            until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog gifts = ShadowDialog.getLatestDialog();
            GridView grid = (GridView) gifts.findViewById(R.id.clubgridview);
            grid.performItemClick(grid.getChildAt(1), 1, 1); // 鱼塘, 10 fish
            gifts.findViewById(R.id.btn_gift_send).performClick();
            until(() -> "90".equals(me.getString("userGold")));
            assertEquals(1, store().find("giftrecords", java.util.Map.of("anchorId", "3", "memberId", "1")).size());

            click(room, R.id.tv_focus);
            until(() -> store().first("follows", "friendId", "3") != null);
            until(() -> !room.findViewById(R.id.tv_focus).isShown());
        } finally {
            AVIMMessageManager.unregisterMessageHandler(AVIMTextMessage.class, got);
        }
    }

    static void tap(View root, String text) {
        View v = findText(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View in = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (in != null) return in;
            }
        return null;
    }
}
