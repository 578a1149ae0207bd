/*
 * Shows five message-centre entries, each labelled with the summed count of unread pushes stored
 * in the "msg" shared preferences. NAMES, TYPES and SCREENS are parallel arrays indexed by list
 * position. Row i shows NAMES[i], adds up the preference keys in TYPES[i] and opens SCREENS[i]. A
 * click zeroes those keys before starting the screen. Labels are recomputed whenever the adapter
 * is notified: on resume, and on each redEvent from EventBus, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.pelletia.maomeng;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelletia.maomeng.bean.redEvent;
import com.pelletia.maomeng.myview.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * The "消息" tab: the message centre's entries with the count of pushes not yet looked at (kept by
 * MyCustomReceiver in the "msg" preferences as typeN): 猫盟小助手 (types 1 and 5), 社团/活动邀请
 * (types 2 and 3), 好友申请 (type 4), 邀请消息, and 发起聊天 (friends and club chats). Opening an
 * entry clears its counts; a new push (redEvent) redraws them.
 */
public class TabActivityOfMsg extends BaseActivity {
    private static final String[] NAMES = {"猫盟小助手", "社团/活动邀请", "好友申请", "邀请消息", "发起聊天"};
    /**
     * An entry with an empty key array always counts 0, so its label never shows a number.
     */
    private static final String[][] TYPES = {{"type1", "type5"}, {"type2", "type3"}, {"type4"}, {}, {}};
    private static final Class<?>[] SCREENS = {MsgSystemHelpActivity.class, MsgFriendInvitationActivity.class,
            MsgNewFriendActivity.class, MsgInviteActivity.class, MsgAddChatActive.class};
    private SharedPreferences sharedPreMsg;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setId(R.id.lv_msg_tab);
        setContentView(list);
        setHeaderShow();
        setTitle("消息");
        sharedPreMsg = getSharedPreferences("msg", Context.MODE_PRIVATE);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, NAMES) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Read fresh from preferences on every draw; e.g. type1 = 2 and type5 = 1 label
                // the first row "猫盟小助手(3)", and a total of 0 shows the bare name.
                int count = count(position);
                row.setText(count > 0 ? NAMES[position] + "(" + count + ")" : NAMES[position]);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences.Editor editor = sharedPreMsg.edit();
                for (String key : TYPES[position]) {
                    editor.putInt(key, 0);
                }
                editor.putBoolean("ischeck", true);
                // The zeroed counts and the ischeck flag are written in one commit before the next
                // screen starts.
                editor.commit();
                startActivity(SCREENS[position]);
            }
        });
        EventBus.getDefault().register(this);
    }

    private int count(int position) {
        int n = 0;
        for (String key : TYPES[position]) {
            n += sharedPreMsg.getInt(key, 0);
        }
        return n;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on return so that counts cleared by a click, or changed while away, show.
        adapter.notifyDataSetChanged();
    }

    /**
     * EventBus calls this on the main thread for each posted redEvent; it only redraws, since the
     * counts themselves live in preferences.
     */
    public void onEventMainThread(redEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
