// Stand-in for the LeanChat demo's ChatActivity (missing from the tree): a plain chat screen built in code that shows
// and sends the text messages of one conversation through the client IM opened. Its title: the name it is given, for a
// one-to-one chat the other member's name (the app's server gives it, user/who), else the conversation's id.
package com.avoscloud.chat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.chat.db.RoomsTable;
import com.avoscloud.chat.service.CacheService;
import com.avoscloud.chat.service.chat.IM;
import com.avoscloud.chat.util.Utils;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public class ChatActivity extends Activity {
    private AVIMConversation conv;
    private ArrayAdapter<String> adapter;
    private TextView title;

    private final AVIMTypedMessageHandler<AVIMTypedMessage> handler = new AVIMTypedMessageHandler<AVIMTypedMessage>() {
        @Override
        public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
            if (conv != null && conv.getConversationId().equals(conversation.getConversationId())
                    && message instanceof AVIMTextMessage) {
                adapter.add(message.getFrom() + ": " + ((AVIMTextMessage) message).getText());
            }
        }
    };

    public static void gotochat(Context context, String convid) {
        gotochat(context, convid, null);
    }

    public static void gotochat(Context context, String convid, String name) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("convid", convid).putExtra("name", name));
    }

    public static void goByUserId(Context context, String userId) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setTextSize(18);
        title.setText(getIntent().getStringExtra("name"));
        root.addView(title);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        final EditText input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(input);
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        AVIMClient client = IM.getInstance().getClient();
        String convid = getIntent().getStringExtra("convid");
        String userId = getIntent().getStringExtra("userId");
        if (client == null) {
            Utils.toast("Please call AVIMClient.open() first");
        } else if (convid != null) {
            AVIMConversation cached = CacheService.lookupConv(convid);
            setConv(cached != null ? cached : client.getConversation(convid));
        } else if (userId != null) {
            titleWithName(userId);
            client.createConversation(Collections.singletonList(userId), null, new AVIMConversationCreatedCallback() {
                @Override
                public void done(AVIMConversation conversation, AVIMException e) {
                    if (Utils.filterException(e)) {
                        CacheService.registerConv(conversation);
                        setConv(conversation);
                    }
                }
            });
        }
    }

    private void setConv(AVIMConversation conversation) {
        conv = conversation;
        RoomsTable.getCurrentUserInstance().insertRoom(conv.getConversationId());
        if (title.length() == 0 && getIntent().getStringExtra("userId") == null) {
            title.setText(conv.getConversationId());
        }
    }

    /** Titles the chat with that member's nickname, from the app's server. */
    private void titleWithName(String userId) {
        AjaxParams params = new AjaxParams();
        params.put("uid", userId);
        params.put("token", Applications.getInstance().getToken());
        new FinalHttp().post(Port.userWho, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                try {
                    title.setText(new JSONObject(t.toString()).getJSONObject("list").getJSONArray("data").getJSONArray(0)
                            .getJSONObject(0).getJSONObject("item").getString("nickname"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void send(final EditText input) {
        final String text = input.getText().toString().trim();
        if (conv == null || text.length() == 0) {
            return;
        }
        AVIMTextMessage msg = new AVIMTextMessage();
        msg.setText(text);
        conv.sendMessage(msg, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                if (Utils.filterException(e)) {
                    adapter.add("我: " + text);
                    input.setText("");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.avos.avoscloud.im.v2.AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, handler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.avos.avoscloud.im.v2.AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class, handler);
    }
}
