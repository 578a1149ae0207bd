/*
 * A ListView of IM conversations supplied through setConversations together with an optional
 * friend list. Each row takes the nickname and avatar from the matching friend first. Failing
 * that, it uses attributes on the last message, but only when that message was received. The name
 * finally falls back to the conversation's user id, and rows also show the last text, its time and
 * the unread count.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.transform.CropCircleTransformation;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.pelletia.maomeng.utils.TimeUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.EMFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：头像、昵称、最后一条消息、时间和未读数。昵称头像先从好友表找，找不到用消息里带的
 */
public class MyEaseConversationList extends ListView {
    /**
     * An owned list: setConversations copies elements in, so later changes to the caller's list do
     * not reach the adapter.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    /**
     * This may be null until the friend list has loaded from the server. Rows then rely on message
     * attributes alone.
     */
    private List<EMFriend> friends;
    private final ConversationAdapter adapter = new ConversationAdapter();

    public MyEaseConversationList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public MyEaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /**
     * Both constructors attach the adapter, so calling this at any time redraws the rows with the
     * new data.
     */
    public void setConversations(List<EMConversation> list, List<EMFriend> friends) {
        conversations.clear();
        conversations.addAll(list);
        this.friends = friends;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null for out-of-range positions instead of throwing, so click handlers must check
     * for null.
     */
    public EMConversation getItem(int position) {
        return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
    }

    /**
     * Linear search by member id. A null friend list or no match returns null, and with duplicate
     * ids the first match wins.
     */
    private EMFriend friendOf(String userName) {
        if (friends != null) {
            for (EMFriend f : friends) {
                if (userName.equals(f.getMemberid())) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String attribute(EMMessage msg, String key) {
        try {
            return msg.getStringAttribute(key);
        } catch (HyphenateException e) {
            return null;
        }
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            }
            ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView message = (TextView) convertView.findViewById(R.id.message);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);

            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            EMFriend friend = friendOf(conversation.getUserName());
            String nick = friend != null ? friend.getNickname() : null;
            String avatarUrl = friend != null ? friend.getAvatar() : null;
            // A sent message carries the member's own nickname and avatar, so only received
            // messages are used. For example, if you wrote last and there is no friend entry, the
            // row shows the user id.
            if (last != null && last.direct() == EMMessage.Direct.RECEIVE) {
                if (nick == null) {
                    nick = attribute(last, "username");
                }
                if (avatarUrl == null) {
                    avatarUrl = attribute(last, "avatar");
                }
            }
            name.setText(nick != null ? nick : conversation.getUserName());
            Glide.with(getContext()).load(avatarUrl + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .error(R.drawable.img_touxiang).into(avatar);
            if (last != null) {
                message.setText(last.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) last.getBody()).getMessage() : "[视频]");
                time.setText(TimeUtils.formatDateMinute(last.getMsgTime()));
            } else {
                message.setText("");
                time.setText("");
            }
            int count = conversation.getUnreadMsgCount();
            // INVISIBLE rather than GONE keeps the row's layout fixed when the badge hides.
            unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            unread.setText(String.valueOf(count));
            return convertView;
        }
    }
}
