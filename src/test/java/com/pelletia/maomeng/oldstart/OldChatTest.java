package com.pelletia.maomeng.oldstart;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.chat.service.chat.IM;
import com.avoscloud.chat.ui.activity.ChatActivity;
import com.pelletia.maomeng.ClubDetailActivity;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.pelletia.maomeng.oldclubs.OldClubsTest.text;
import static org.junit.Assert.assertEquals;

/** Club group chat and one-to-one chat through the IM stand-in: what member 1 sends reaches member 2; the chat's title. */
public class OldChatTest extends OldBase {
    private final List<String> got = new ArrayList<>();

    @Test
    public void clubAndPrivateMessagesReachTheOtherMember() throws Exception {
        store().first("clubs", "id", "1").put("convid", "club-1-conv");
        AVIMClient other = AVIMClient.getInstance("2");
        other.open(new AVIMClientCallback() { });
        other.getConversation("club-1-conv").join(null);
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new AVIMTypedMessageHandler<AVIMTypedMessage>() {
            @Override
            public void onMessage(AVIMTypedMessage m, AVIMConversation conv, AVIMClient to) {
                got.add(to.getClientId() + " " + conv.getConversationId() + " " + ((AVIMTextMessage) m).getText());
            }
        });
        logIn();
        IM.getInstance().open("1", new AVIMClientCallback() { });

        Activity club = start(ClubDetailActivity.class, new Intent().putExtra("org_id", "1"));
        until(() -> "吉他社".equals(text(club, R.id.club_name))); // the club's page has come, with its conversation
        send(openChat(club, R.id.relliaotian), "社团好");
        until(() -> got.contains("2 club-1-conv 社团好"));

        Activity mate = start(MyFriendSchoolMateInfoActivity.class, new Intent().putExtra("uid", "2").putExtra("my", ""));
        until(() -> "阿猫".equals(text(mate, R.id.info_nickname))); // her profile has come: the chat knows whom to talk to
        ChatActivity chat = openChat(mate, R.id.btnChat);
        send(chat, "你好");
        until(() -> got.size() == 2 && got.get(1).startsWith("2 ") && got.get(1).endsWith(" 你好"));
        until(() -> shows(chat, "阿猫")); // titled with the other member's name
        leave(club); // its pictures turn on their own thread until it pauses
    }

    /** Taps the chat button once and waits for the chat to open (its conversation made, its title asked for). */
    private static ChatActivity openChat(Activity a, int button) throws Exception {
        click(a, button);
        ChatActivity chat = open(ChatActivity.class);
        untilOldAnswered();
        return chat;
    }

    private static void send(ChatActivity chat, String text) throws Exception {
        until(() -> find(chat.getWindow().getDecorView(), EditText.class) != null);
        find(chat.getWindow().getDecorView(), EditText.class).setText(text);
        find(chat.getWindow().getDecorView(), Button.class).performClick();
    }
}
